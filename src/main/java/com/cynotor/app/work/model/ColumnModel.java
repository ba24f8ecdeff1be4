/*
 * A title-and-icon entry whose constructor takes the icon first.
 */
package com.cynotor.app.work.model;

import com.cynotor.app.model.TitleIcon;

public class ColumnModel extends TitleIcon {

    public ColumnModel(Integer icon, String title) {
        super(title, icon);
    }
}
