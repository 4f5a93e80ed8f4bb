// Stands in for MobTools' ResHelper: looks up resources by name.
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {

    /** Id of the string resource with this name, 0 when there is none. */
    public static int getStringRes(Context context, String resName) {
        if (context == null || resName == null) {
            return 0;
        }
        return context.getResources().getIdentifier(resName, "string", context.getPackageName());
    }
}
