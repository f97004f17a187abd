// Stand-in written for this project for the JPush push service SDK (cn.jpush.android.api):
// told the outcome of setting the push tags (responseCode 0 means success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
