// Stand-in for JPush's Android SDK (cn.jpush.android.api, a push service; not served): keeps whether
// push is stopped and the alias set, and answers the alias callback at once. Only the members the app calls.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;

public class JPushInterface {

    static boolean stopped;
    static String alias;

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) {
            callback.gotResult(0, alias, Collections.<String>emptySet());
        }
    }
}
