/*
 * Collects the drawable ids named emoticon_0, emoticon_1, … once, at class load; an emoticon's
 * position in emoticonResData is its index.
 */
package com.cynotor.app.chat.utils;

import com.cynotor.app.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情：emoticon_0、emoticon_1 … 依次排列的图片资源，表情的序号即 TIMFaceElem 的 index
 */
public class EmoticonUtil {

    public static final int[] emoticonResData = loadResData();

    private EmoticonUtil() {
    }

    private static int[] loadResData() {
        List<Integer> ids = new ArrayList<>();
        // Stops at the first name for which getDrawableId returns 0, so a gap in the numbering
        // ends the table.
        for (int id; (id = UIUtils.getDrawableId("emoticon_" + ids.size())) != 0; ) {
            ids.add(id);
        }
        int[] data = new int[ids.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = ids.get(i);
        }
        return data;
    }
}
