/*
 * Handles the confirm tap on the clip screen. It scales the clipped bitmap by one factor on both
 * axes, so the width becomes 640 pixels and the aspect ratio is kept; for example, a width of 1280
 * gives 0.5. It then compresses the result and returns the bytes under "selphoto" with result code
 * 4 before closing.
 */
package com.evrinor.web.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.evrinor.dh.until.BitmapUtils;

class ClipConfirmListener
  implements View.OnClickListener
{
  final ClipActivity activity;
  
  ClipConfirmListener(ClipActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    Bitmap clipped = this.activity.clipLayout.getClipBitmap();
    // scale the clipped image to a width of 640 pixels
    float scale = 640.0F / clipped.getWidth();
    Bitmap scaled = BitmapUtils.scaleBitmap(clipped, scale, scale);
    byte[] bytes = this.activity.compress(scaled, true);
    Log.i(ClipActivity.TAG, "Scale after size:" + bytes.length);
    Intent data = new Intent();
    data.putExtra("selphoto", bytes);
    this.activity.setResult(4, data);
    this.activity.finish();
  }
}
