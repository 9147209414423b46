// Stand-in for the QQ connect SDK's error object (obfuscated in the app as com.tencent.tauth.d).
package com.tencent.tauth;

public class d {
    /** Error code. */
    public int a;
    /** Error message. */
    public String b;

    public d(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
