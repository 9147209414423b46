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
  
  ClipConfirmListener(ClipActivity paramClipActivity)
  {
    this.activity = paramClipActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Bitmap localBitmap2 = this.activity.clipLayout.getClipBitmap();
    // scale the clipped image to a width of 640 pixels
    float f = 640.0F / localBitmap2.getWidth();
    Bitmap localBitmap1 = BitmapUtils.scaleBitmap(localBitmap2, f, 640.0F / localBitmap2.getWidth());
    byte[] arrayOfByte = this.activity.compress(localBitmap1, true);
    Log.i(ClipActivity.TAG, "Scale after size:" + arrayOfByte.length);
    Intent localIntent = new Intent();
    localIntent.putExtra("selphoto", arrayOfByte);
    this.activity.setResult(4, localIntent);
    this.activity.finish();
  }
}
