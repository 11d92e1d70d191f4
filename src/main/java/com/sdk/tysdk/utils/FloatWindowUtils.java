/*
 * Moves the single float icon to a screen edge. openFloatWindow installs a touch handler, and dock
 * sets the side, the image and the layout params. The side is kept in a static field, so later
 * activities start on the side last used.
 */
package com.sdk.tysdk.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.ui.FloatWindowView;

/**
 * Places the float icon on the activity's left or right edge, vertically centred. Released after
 * a touch, it moves to the edge of the half of the screen it was released in.
 */
public class FloatWindowUtils {
    /**
     * Starts on the left and is updated by every dock call.
     */
    private static boolean leftDirection = true;

    public static boolean isLeftDirection() {
        return leftDirection;
    }

    public static void openFloatWindow(final Activity activity) {
        // Records the current activity in TYSDKManager as a side effect.
        TYSDKManager.sActivity = activity;
        FloatWindowView view = FloatWindowView.getInstance(activity);
        // Returning true consumes every touch, so the icon never receives ordinary click events.
        view.setOnTouchListener((View v, MotionEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Example: in a 1080-pixel-wide parent, a release at rawX 400 is below 540 and
                // docks left, while 700 docks right.
                dock(activity, event.getRawX() < ((View) v.getParent()).getWidth() / 2f);
            }
            return true;
        });
        dock(activity, leftDirection);
    }

    private static void dock(Activity activity, boolean left) {
        leftDirection = left;
        FloatWindowView view = FloatWindowView.getInstance(activity);
        if (left) {
            view.setLeftImageResource();
        } else {
            view.setRightImageResource();
        }
        // Vertically centred, pinned to the left or right edge, sized to fit the image.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | (left ? Gravity.LEFT : Gravity.RIGHT));
        // The first time, the view is added to the activity's decor view. After that only its
        // params change, so it is never added twice.
        if (view.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view, params);
        } else {
            view.setLayoutParams(params);
        }
    }
}
