/*
 * Stand-in for the channel SDK's splash screen (com.tygrm.sdk): it shows nothing of its own and
 * calls splashFinish once it is shown.
 */
package com.tygrm.sdk.core;

import android.app.Activity;

public abstract class TYRSplashActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        splashFinish();
    }

    public abstract void splashFinish();
}
