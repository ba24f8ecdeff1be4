/* Stand-in for the AutoLayout library's HeightAttr (not served by any registry): sets a view's layout height from a value in design units (see AutoUtils). */
package com.zhy.autolayout.attr;

import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.utils.AutoUtils;

public class HeightAttr {
    private final int pxVal;

    public HeightAttr(int pxVal, int baseWidth, int baseHeight) {
        this.pxVal = pxVal;
    }

    public void apply(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height = AutoUtils.getPercentHeightSize(pxVal);
        }
    }
}
