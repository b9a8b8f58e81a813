/*
 * Scales sizes given in design pixels to the screen through two static widths that every caller
 * shares. init must run before setViewSize, or the width stays 1080 and sizes pass through
 * unscaled; setViewHeight calls init itself.
 */
package utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views given in pixels of a design width (1080 unless set), scaled to the screen's width.
 */
public class ScreenScaler {
    private static int screenWidth = 1080;
    private static int designWidth = 1080;

    public static void init(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void setDesignWidth(int width) {
        designWidth = width;
    }

    private static int scale(int size) {
        // Multiplying before dividing keeps precision, and the result truncates. On a 720-pixel
        // screen 300 gives 300*720/1080 = 200, and 100 gives 66.
        return size * screenWidth / designWidth;
    }

    // With keepAspect the height scales with the width, so the design's aspect stays; without it
    // the height stays as given.
    public static void setViewSize(View view, int width, int height, boolean keepAspect) {
        // The view must already have layout params, for example from being inflated into a parent;
        // otherwise this is null and the next line throws.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = scale(width);
        params.height = keepAspect ? scale(height) : height;
        view.setLayoutParams(params);
    }

    public static void setViewHeight(Context context, View view, int height) {
        init(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = scale(height);
        view.setLayoutParams(params);
    }
}
