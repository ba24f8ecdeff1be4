/* Stand-in for the AutoLayout library's AutoUtils (not served by any registry): design units map 1:1 to pixels here, so layouts keep the sizes they declare and autoSize leaves views unchanged. */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void autoSize(View view) {
    }

    public static int getPercentWidthSize(int val) {
        return val;
    }

    public static int getPercentHeightSize(int val) {
        return val;
    }

    public static float getPercentHeight1px() {
        return 1f;
    }
}
