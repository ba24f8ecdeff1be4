/* Stand-in for the AutoLayout library's AutoLayoutInfo (not served by any registry): the size attributes applied to a child of an Auto* layout each time it is measured. */
package com.zhy.autolayout;

import android.view.View;

import com.zhy.autolayout.attr.HeightAttr;

import java.util.ArrayList;
import java.util.List;

public class AutoLayoutInfo {
    private final List<HeightAttr> attrs = new ArrayList<>();

    public void addAttr(HeightAttr attr) {
        attrs.add(attr);
    }

    public void fillAttrs(View view) {
        for (HeightAttr attr : attrs) {
            attr.apply(view);
        }
    }
}
