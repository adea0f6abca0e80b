// Stand-in for JPush's Android SDK (cn.jpush.android.api, not served): the alias result callback.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
