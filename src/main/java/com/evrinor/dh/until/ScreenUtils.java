/*
 * Caches display size and density in static fields and converts between dp and pixels with them.
 * initMetrics must run once with a Context before any conversion; until then density is 0 and
 * dpToPx returns 0 for every input.
 */
package com.evrinor.dh.until;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class ScreenUtils {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static int screenWidthDp;
    public static int screenHeightDp;
    private static boolean initialized = false;

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive values to nearest: density 1.5 and 11 dp
        // give 16.5 + 0.5 = 17.
        return (int) (density * dp + 0.5f);
    }

    public static void initMetrics(Context context) {
        // A null context leaves initialized false, so a later call can still fill the metrics;
        // once set, they are never refreshed, even after rotation.
        if (initialized || context == null) {
            return;
        }
        initialized = true;
        DisplayMetrics dm = new DisplayMetrics();

        WindowManager wm = (WindowManager) context
                .getSystemService(context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        // Dp sizes truncate: 1080 px at density 3.0 gives 360 dp.
        screenWidthDp = (int) (screenWidth / dm.density);
        screenHeightDp = (int) (screenHeight / dm.density);
    }

    public static void setPaddingDp(View view, float padLeft, float padTop,
                                    float padRight, float padBottom) {
        // Left and right padding scale with screen width through scaleToScreen, while top and
        // bottom are plain dp.
        view.setPadding(ScreenUtils.scaleToScreen(padLeft),
                ScreenUtils.dpToPx(padTop), ScreenUtils.scaleToScreen(padRight),
                ScreenUtils.dpToPx(padBottom));
    }

    public static int pxToDp(float px) {
        return (int) (px / density + 0.5f);
    }

    // Scales a dp value from a 320dp-wide baseline to the current screen width, then converts to px.
    public static int scaleToScreen(float w) {
        float ret = w;
        if (screenWidthDp != 320) {
            // e.g. screenWidthDp 360 and w 16 give 18 dp, which at density 3 becomes 54 px.
            ret = (w * screenWidthDp) / 320;
        }
        return dpToPx(ret);
    }

}
