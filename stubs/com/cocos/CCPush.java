/*
 * Small working replacement for the Cocos push SDK, which no registry serves: only the members
 * that PushPayload calls.
 */
package com.cocos;

public class CCPush {
    /**
     * The version of this replacement.
     */
    public static String getSDKVersion() {
        return "1.0";
    }
}
