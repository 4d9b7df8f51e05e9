/*
 * Keeps a RecyclerView in a three-column grid. Each constructor calls init, which installs a
 * GridLayoutManager, and onMeasure sets the span count back to 3 after every measure pass.
 */
package com.valnevik.voicechanger.view.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitRecyclerView extends RecyclerView {
    /**
     * The grid manager created in init. onMeasure uses it, so it is non-null for the view's whole
     * life.
     */
    private GridLayoutManager layoutManager;

    public AutoFitRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public AutoFitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoFitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Uses getContext() rather than the context argument, and ignores attrs, so XML attributes
        // have no effect on the grid.
        layoutManager = new GridLayoutManager(getContext(), 3);
        setLayoutManager(layoutManager);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Runs after each measure, so a span count set on this manager elsewhere lasts only until
        // the next layout pass.
        layoutManager.setSpanCount(3);
    }
}
