// A plain stand-in for JPush's TagAliasCallback (the push service is not rebuilt for this project).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
