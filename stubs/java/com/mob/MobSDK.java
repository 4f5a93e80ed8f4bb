// Stands in for MobTools' MobSDK: the application context the Mob SDKs work with.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    /** The running application (MobSDK sets itself up from its content provider at start). */
    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                context = (Context) app;
            } catch (Exception e) {
                throw new IllegalStateException("MobSDK has no context", e);
            }
        }
        return context;
    }
}
