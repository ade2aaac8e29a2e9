/*
 * Small working replacement for the Cocos push SDK's logger.
 */
package com.cocos.push.service.d;

import android.util.Log;

public class g {
    public static void c(String msg) {
        Log.d("CCPush", msg);
    }
}
