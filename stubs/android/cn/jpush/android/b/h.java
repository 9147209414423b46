// Stand-in for the JPush alias/tags result callback (obfuscated in the app as cn.jpush.android.b.h).
package cn.jpush.android.b;

import java.util.Set;

public interface h {
    /** code 0 = ok, 6002 = timeout. */
    void a(int code, String alias, Set<String> tags);
}
