// Stand-in for the QQ connect SDK's UI listener (obfuscated in the app as com.tencent.tauth.b).
package com.tencent.tauth;

public interface b {
    /** Cancelled. */
    void a();

    /** Done, with the result. */
    void a(Object result);

    /** Failed. */
    void a(d error);
}
