// Stand-in for the zxing Android client's CaptureActivity (the barcode scanner screen). There is no
// camera here: the camera frame is the image file scan.png in the app's external files folder,
// new File(getExternalFilesDir(null), "scan.png"); it is decoded with zxing core. On success the
// result is code 1 with extras "capture" (text), "codetype" (BarcodeFormat name) and "TYPE" (the
// type passed to a()); otherwise RESULT_CANCELED.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CaptureActivity extends Activity {
    public static final int REQUEST_CODE = 0;

    /** Starts the scanner for a result; type is handed back as "TYPE". */
    public static void a(Activity activity, int type) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class).putExtra("TYPE", type), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap frame = null;
        try (FileInputStream in = new FileInputStream(new File(getExternalFilesDir(null), "scan.png"))) {
            frame = BitmapFactory.decodeStream(in);
        } catch (IOException ex) {
            // no frame
        }
        setResult(RESULT_CANCELED);
        if (frame != null) {
            int width = frame.getWidth();
            int height = frame.getHeight();
            int[] pixels = new int[width * height];
            frame.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                Result result = new MultiFormatReader().decode(
                        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
                setResult(1, new Intent().putExtra("capture", result.getText())
                        .putExtra("codetype", result.getBarcodeFormat().name())
                        .putExtra("TYPE", getIntent().getIntExtra("TYPE", 0)));
            } catch (ReaderException ex) {
                // no barcode in the frame
            }
        }
        finish();
    }
}
