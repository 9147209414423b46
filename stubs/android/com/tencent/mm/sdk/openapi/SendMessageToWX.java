// Stand-in for the WeChat SDK's "send message" request.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
    /**
     * Lacks the SDK's scene constants WXSceneSession and WXSceneTimeline.
     */
    public static class Req {
        /** Transaction id. */
        public String transaction;
        /** The message. */
        public WXMediaMessage message;
        /** Scene: where the message goes. */
        public int scene;
    }
}
