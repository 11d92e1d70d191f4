/*
 * Splash screen built on the SDK's splash activity. When the splash ends, it starts the activity
 * named by the NextActivityName manifest meta-data, then finishes itself.
 */
package com.lanrenia.sdk.market.manba;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tygrm.sdk.core.TYRSplashActivity;

@SuppressLint("CustomSplashScreen")
public class ManBaSplashActivity extends TYRSplashActivity {
    @Override
    public void splashFinish() {
        String next;
        try {
            next = getApplication().getPackageManager().getApplicationInfo(getApplication().getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getString("NextActivityName");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            next = null;
        }
        // A package lookup failure or an absent meta-data entry ends in this exception rather than
        // in starting an unnamed activity.
        if (next == null) {
            throw new NullPointerException("NextActivityName is null");
        }
        Intent intent = new Intent();
        // The class name is resolved inside this app's own package, because this activity is
        // passed as the context.
        intent.setClassName(this, next);
        startActivity(intent);
        finish();
    }
}
