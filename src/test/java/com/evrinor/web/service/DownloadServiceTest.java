package com.evrinor.web.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evrinor.web.JobTest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

public class DownloadServiceTest extends JobTest {
    final List<String> states = new ArrayList<String>();

    ServiceController<DownloadService> start(ServiceController<DownloadService> service, int code, String url, int id) {
        Intent intent = new Intent(app, DownloadService.class).putExtra("url", url).putExtra("action_code", code)
                .putExtra("name", app.getExternalCacheDir() + "/" + id + ".apk");
        return (service == null ? Robolectric.buildService(DownloadService.class, intent).create() : service.withIntent(intent))
                .startCommand(0, id);
    }

    @Test
    public void broadcastsDoneCancelledAndFailedAndStopsWhenIdle() throws Exception {
        app.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                states.add(intent.getIntExtra("download_state", 0) + ":" + intent.getIntExtra("percent", -1));
            }
        }, new IntentFilter("com.ytsoft.fxtx.httpdownloader"));
        String apk = server.baseUrl() + "/download/app-1.0.apk";
        ServiceController<DownloadService> service = start(null, 101, apk, 1);
        waitUntil(() -> states.contains("1:100"));
        assertEquals("4:100", states.get(states.size() - 2));
        assertTrue(new File(app.getExternalCacheDir(), "1.apk").length() > 0);
        assertTrue(Shadows.shadowOf(service.get()).isStoppedBySelf());

        states.clear();
        synchronized (server) { // the stub answers nothing while its lock is held: the download is under way
            start(service, 101, apk, 2);
            start(service, 100, apk, 3);
        }
        waitUntil(() -> states.contains("2:0"));
        start(service, 100, apk, 4); // nothing running: reported as stopped at once
        start(service, 101, server.baseUrl() + "/download/app-0.9.apk", 5);
        waitUntil(() -> states.size() == 3);
        assertEquals("[2:0, 2:0, 5:0]", states.toString());
    }
}
