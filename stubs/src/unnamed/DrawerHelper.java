// Part of the side-drawer stand-in for the drawer library that no registry serves: the built
// drawer, on androidx.drawerlayout's DrawerLayout.
package unnamed;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerHelper {
    private final DrawerLayout layout;

    DrawerHelper(DrawerLayout layout) {
        this.layout = layout;
    }

    public boolean isAttached() {
        return layout.isAttachedToWindow();
    }

    public boolean isDrawerOpen() {
        return layout.isDrawerOpen(GravityCompat.START);
    }

    public void closeDrawer() {
        layout.closeDrawer(GravityCompat.START, false);
    }
}
