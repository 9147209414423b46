package com.evrinor.web.api.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ViewFlipper;

import com.evrinor.web.R;
import com.evrinor.web.widget.CustomWebViewLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScanTest extends BridgeJobTest {

    @Test
    public void scannedQrCodeAndBarcodeOpenWhatTheServerAnswers() throws Exception {
        openMainScreen();
        CustomWebViewLayout container = (CustomWebViewLayout) main.findViewById(R.id.web_container);

        scan(server.qrText("demo"), BarcodeFormat.QR_CODE, 1);
        waitUntil(() -> shadowOf(container.webView).getLastLoadedUrl() != null);
        showPage(container);
        assertEquals(server.baseUrl() + "/pages/shop.html?ShopID=1001", lastUrl());
        assertEquals(1, ((ViewFlipper) main.findViewById(R.id.view_flipper)).getDisplayedChild());

        scan("6901234567892", BarcodeFormat.EAN_13, 2);
        waitUntil(() -> lastUrl().startsWith("javascript:"));
        assertEquals("javascript:window.location.href='" + server.baseUrl() + "/pages/goods.html?code=6901234567892';",
                lastUrl());
    }

    /** The page asks for the scanner; the scanner's camera sees the code; its result goes back to the main screen. */
    private void scan(String text, BarcodeFormat format, int type) throws Exception {
        BitMatrix m = new MultiFormatWriter().encode(text, format, format == BarcodeFormat.QR_CODE ? 300 : 400, 300);
        Bitmap frame = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++) frame.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        FileOutputStream out = new FileOutputStream(new File(main.getExternalFilesDir(null), "scan.png"));
        frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        bridge.Scan(type);
        idle();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        assertEquals(1, shadowOf(scanner).getResultCode());
        assertEquals(format.name(), shadowOf(scanner).getResultIntent().getStringExtra("codetype"));
        shadowOf(main).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }
}
