/*
 * Wraps a CourseItemBean as a row of a sectioned list, or makes a header row that carries only a
 * title string.
 */
package com.cynotor.app.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SuggestVideo extends SectionEntity<CourseItemBean> {

    public SuggestVideo(CourseItemBean t) {
        super(t);
    }

    public SuggestVideo(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
