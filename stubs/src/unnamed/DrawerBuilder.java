// Stand-in for the drawer library that no registry serves: wraps the activity's content in a
// DrawerLayout whose start drawer is the given layout, opened and closed by the toolbar's
// ActionBarDrawerToggle.
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerBuilder {
    private final Activity activity;
    private int contentLayout;
    private Toolbar toolbar;
    private DrawerListener listener;

    public DrawerBuilder(Activity activity) {
        this.activity = activity;
    }

    public DrawerBuilder setContentLayout(int layoutId) {
        contentLayout = layoutId;
        return this;
    }

    public DrawerBuilder setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public DrawerBuilder setListener(DrawerListener listener) {
        this.listener = listener;
        return this;
    }

    public DrawerHelper build() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View screen = content.getChildAt(0);
        content.removeView(screen);
        DrawerLayout layout = new DrawerLayout(activity);
        layout.addView(screen, new DrawerLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View menu = LayoutInflater.from(activity).inflate(contentLayout, layout, false);
        layout.addView(menu, new DrawerLayout.LayoutParams(
                menu.getLayoutParams().width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        content.addView(layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, layout, toolbar, 0, 0) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (listener != null) {
                    listener.onDrawerOpened();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (listener != null) {
                    listener.onDrawerClosed(false);
                }
            }
        };
        layout.addDrawerListener(toggle);
        toggle.syncState();
        return new DrawerHelper(layout);
    }
}
