/*
 * Displays an image file, named by the "path" extra, inside a ClipImageLayout, with OK and cancel
 * buttons wired to listener objects that receive this activity. start opens the screen for a
 * result with request code 1. onCreate decodes the file through BitmapUtils before handing it to
 * the layout. compress passes a bitmap and a PNG flag on to BitmapUtils.compressBitmap.
 */
package com.evrinor.web.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Button;

import com.evrinor.dh.until.BitmapUtils;
import com.evrinor.web.R;
import com.evrinor.web.widget.ClipImageLayout;

public class ClipActivity extends Activity {
    ClipImageLayout clipLayout;
    static final String TAG = ClipActivity.class.getSimpleName();
    private Button okButton;
    private Button cancelButton;

    public static void start(Activity activity, String path){
        Intent intent = new Intent(activity, ClipActivity.class);
        intent.putExtra("path", path);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 1 is what the caller's onActivityResult receives for this screen.
        activity.startActivityForResult(intent, 1);
    }

    byte[]  compress(Bitmap bitmap,Boolean ispng){
        return BitmapUtils.compressBitmap(bitmap, ispng);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip);

        clipLayout = (ClipImageLayout) findViewById(R.id.clipLayout);

        // The key must match the one start writes. Launching without extras makes getExtras()
        // return null, so this line throws.
        String path = getIntent().getExtras().getString("path");
        Bitmap bp = BitmapUtils.decodeBitmap(path, 640, 480,false);

        // Wrapping the bitmap with the app's Resources lets the drawable take the screen density
        // into account.
        clipLayout.setImage(new BitmapDrawable(getResources(), bp));
        this.okButton = (Button) findViewById(R.id.clip_ok_button);
        this.cancelButton = (Button) findViewById(R.id.clip_cancel_button);
        this.okButton.setOnClickListener(new ClipConfirmListener(this));
        this.cancelButton.setOnClickListener(new ClipCloseListener(this));
    }
}
