/*
 * Static fields only, shared across the process. Nothing here assigns them, so they read null, 0
 * or false until other code sets them.
 */
package com.sdk.tysdk;

import android.app.Activity;

/**
 * The platform SDK's state shared by its screens: the current activity and the identity rules.
 */
public class TYSDKManager {
    public static Activity sActivity;
    /**
     * 1 when the platform asks for an identity check at login.
     */
    public static int hasidcard;
    /**
     * 1 when the identity check may be skipped.
     */
    public static int idcardcanskip;
    public static String real_type;
    public static boolean isRealName;
    public static String updateContent;
}
