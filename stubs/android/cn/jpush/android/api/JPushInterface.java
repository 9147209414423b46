// Stand-in for the JPush push client's static interface:
// no push service here; it keeps the alias, the tags and the stopped state in memory and
// answers the tag callback with code 0 (ok, or the code a test asked for) on the main looper.
// It names the broadcast the client sends when a notification is tapped (this project's own names),
// whose extra holds the message's extra JSON; the host (a test) sends it.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    /** Broadcast action: the user tapped a push notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "stubs.push.NOTIFICATION_OPENED";
    /** Extra of that broadcast: the message's extra JSON. */
    public static final String EXTRA_EXTRA = "stubs.push.EXTRA";

    private static String alias;
    private static Set<String> tags = new LinkedHashSet<String>();
    private static boolean stopped;
    private static int failCode;

    /** Starts the client (BootReceiver.startJPush). */
    public static void init(Context context) {
        stopped = false;
    }

    /** Stops push delivery. */
    public static void stopPush(Context context) {
        stopped = true;
    }

    /** Resumes push delivery. */
    public static void resumePush(Context context) {
        stopped = false;
    }

    /** Clears the notifications the client has shown. */
    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /** Sets alias and tags. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
        setAliasAndTags(context, alias, tags, null);
    }

    /** Sets alias and tags and reports the result code to the callback on the main looper. */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        final int code = callback == null ? 0 : failCode;
        if (callback != null) failCode = 0;
        if (code == 0) {
            JPushInterface.alias = alias;
            JPushInterface.tags = tags == null ? new LinkedHashSet<String>() : new LinkedHashSet<String>(tags);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(code, alias, tags));
        }
    }

    /** Tests: the next call with a callback sets nothing and reports this code (6002 = timeout). */
    public static void failNext(int code) {
        failCode = code;
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }

    public static boolean isStopped() {
        return stopped;
    }
}
