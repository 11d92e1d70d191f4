/*
 * Keeps one float icon view per activity. getInstance swaps in a new view when the activity
 * changes, and FloatWindowUtils picks its image and position.
 */
package com.sdk.tysdk.ui;

import android.app.Activity;
import android.widget.ImageView;

import com.lanrenia.sdk.market.R;

/**
 * The platform's float icon, one for the current activity; FloatWindowUtils places it.
 */
public class FloatWindowView extends ImageView {
    /**
     * Static, so it holds on to the last activity's view until a call with another activity
     * replaces it.
     */
    private static FloatWindowView instance;

    private FloatWindowView(Activity activity) {
        super(activity);
    }

    public static FloatWindowView getInstance(Activity activity) {
        // Comparing against the view's context means a new activity gets a new view. The old view
        // is left in the old activity's window.
        if (instance == null || instance.getContext() != activity) {
            instance = new FloatWindowView(activity);
        }
        return instance;
    }

    /**
     * The image for the icon on the left edge.
     */
    public void setLeftImageResource() {
        setImageResource(R.drawable.ty_float_left);
    }

    /**
     * The image for the icon on the right edge.
     */
    public void setRightImageResource() {
        setImageResource(R.drawable.ty_float_right);
    }
}
