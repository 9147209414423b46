// Stand-in for the WeChat SDK's "send message" request (obfuscated in the app as com.tencent.mm.sdk.openapi.j).
package com.tencent.mm.sdk.openapi;

public class j {
    /** Transaction id. */
    public String a;
    /** The message. */
    public WXMediaMessage b;
    /** Scene: 0 timeline, 1 friends. */
    public int c;
}
