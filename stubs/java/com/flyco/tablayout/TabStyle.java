/* Part of the stand-in for FlycoTabLayout (not served by any registry): the colours and sizes the tab bars share. */
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

final class TabStyle {
    static final int UNSELECTED_COLOR = 0xFF666666;

    private TabStyle() {
    }

    /** The theme's accent colour, or a plain blue when the theme has none. */
    static int selectedColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int color = a.getColor(0, 0xFF2196F3);
        a.recycle();
        return color;
    }

    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
