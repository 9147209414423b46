/*
 * Follows the update flow from the splash screen. The stub reports a newer version, the dialog
 * offers it, and the download service fetches the package. The first test goes on to the installer
 * intent; the second covers cancelling mid-download and a download that fails. Robolectric only
 * records started services, so each test builds DownloadService from the recorded intent and
 * delivers every command itself with a rising start id.
 */
package com.evrinor.dh.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evrinor.web.JobTest;
import com.evrinor.web.activity.LoadingUIActivity;
import com.evrinor.web.service.DownloadService;

import java.util.zip.ZipFile;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.junit.Test;

public class AppUpdateTest extends JobTest {

    @Test
    public void theSplashOffersTheNewVersionDownloadsItAndOpensTheInstaller() throws Exception {
        // A newer version than the installed one makes the splash show UpdateDialog.
        server.setting("version", "2.0");
        server.setting("versionDetail", "Faster start.");
        final LoadingUIActivity splash = Robolectric.buildActivity(LoadingUIActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        final UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        // The dialog cannot be dismissed with back, so the user must answer it.
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        // Even after every pending UI task, delayed ones included, has run, no next screen is
        // started while the dialog is up.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertNull("the start stops at the dialog", Shadows.shadowOf(splash).getNextStartedActivity());
        assertEquals("发现新版本：2.0", ((android.widget.TextView) dialog.findViewById(com.evrinor.dh.R.id.new_version_title)).getText().toString());
        assertEquals("Faster start.", dialog.detailText.getText().toString());

        // Installing swaps the release notes for the progress view and asks for the download
        // service.
        dialog.installButton.performClick();
        assertEquals(View.VISIBLE, dialog.progressLayout.getVisibility());
        assertEquals(View.GONE, dialog.detailText.getVisibility());
        Intent download = Shadows.shadowOf(splash).getNextStartedService();
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, download).create();
        // Start id 1 delivers the download intent.
        service.startCommand(0, 1);
        // Waits for the button label to change once the download completes.
        waitUntil(() -> dialog.installButton.getText().toString().equals("开始安装"));
        assertEquals("100%", dialog.progressText.getText().toString());
        assertEquals(100, dialog.progressBar.getProgress());
        // Opening the file as a zip and finding an entry shows the package arrived whole, not cut
        // short.
        assertTrue(new ZipFile(dialog.apkPath).getEntry("assets/version.txt") != null); // the whole package arrived
        dialog.installButton.performClick();
        // The second click starts a package-installer view of the downloaded file.
        Intent installer = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(dialog.apkPath, installer.getData().getPath());
    }


    @Test
    public void cancellingReturnsToTheNotesAndAFailedDownloadSaysSo() throws Exception {
        server.setting("version", "2.0");
        LoadingUIActivity splash = Robolectric.buildActivity(LoadingUIActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        final UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        dialog.installButton.performClick();
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class,
                Shadows.shadowOf(splash).getNextStartedService()).create();
        synchronized (server) { // the stub answers nothing while its lock is held: the download is under way
            service.startCommand(0, 1);
            // Cancelling shows a progress dialog and sends a second service intent, delivered as
            // start id 2 while the stub still holds back the download.
            dialog.cancelButton.performClick();
            assertTrue(dialog.progressDialog.isShowing());
            service.withIntent(Shadows.shadowOf(splash).getNextStartedService()).startCommand(0, 2);
        }
        // Once cancelled, the dialog returns to the notes with the install button and no progress.
        waitUntil(() -> dialog.detailText.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dialog.installButton.getVisibility());
        assertEquals(View.GONE, dialog.progressLayout.getVisibility());
        assertTrue(!dialog.progressDialog.isShowing());

        server.setting("version", "3.0"); // the offered package is gone
        dialog.installButton.performClick();
        // The retry's intent arrives as start id 3, and this download fails.
        service.withIntent(Shadows.shadowOf(splash).getNextStartedService()).startCommand(0, 3);
        waitUntil(() -> "下载失败，请联系技术人员.".equals(lastToast()));
        assertEquals(View.VISIBLE, dialog.detailText.getVisibility());
        // After a failure the button is back to its label from before the download.
        assertEquals("立即更新", dialog.installButton.getText().toString());
    }
}
