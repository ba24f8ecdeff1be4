/*
 * Describes how the guide overlay places layout_selector: above the highlighted view, aligned to
 * its end, shifted 10 units down and not shifted sideways.
 */
package com.cynotor.app.usermanagement.component;

import android.view.LayoutInflater;
import android.view.View;

import com.cynotor.app.R;
import com.cynotor.app.view.guideview.Component;

/**
 * 用户管理-操作指引实现类
 */
public class SimpleComponent implements Component {
    @Override
    public int getAnchor() {
        // 锚点, 控件的位置
        return Component.ANCHOR_TOP;
    }

    @Override
    public int getFitPosition() {
        // 放置的位置, 针对锚点
        return Component.FIT_END;
    }

    @Override
    public int getXOffset() {
        // No horizontal shift from the anchored position.
        return 0;
    }

    @Override
    public int getYOffset() {
        // 针对锚点的纵向偏移
        return 10;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // 加载指引布局
        return inflater.inflate(R.layout.layout_selector, null);
    }
}
