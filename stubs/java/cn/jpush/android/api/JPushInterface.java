/* Stand-in for the JPush SDK (an outside push service, not served by any registry here): only the members pdairport calls. */
package cn.jpush.android.api;

import android.content.Context;

/**
 * Push registration. Push is an outside service, so nothing is sent: each call records what it
 * was given in the public static fields below (the stand-in's record, which the real SDK has no
 * getters for), readable by the host and by tests.
 */
public class JPushInterface {
    /** Last value given to setDebugMode. */
    public static volatile boolean debugMode;
    /** Whether init has been called. */
    public static volatile boolean initialized;
    /** Last alias given to setAlias ("" clears it), and its sequence number. */
    public static volatile String alias;
    public static volatile int aliasSequence;
    /** Last badge number given to setBadgeNumber. */
    public static volatile int badgeNumber;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.aliasSequence = sequence;
        JPushInterface.alias = alias;
    }

    public static void setBadgeNumber(Context context, int num) {
        badgeNumber = num;
    }
}
