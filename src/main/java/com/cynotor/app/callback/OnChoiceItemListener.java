package com.cynotor.app.callback;

public interface OnChoiceItemListener {

    /**
     * @param type     the list the item belongs to
     * @param position the chosen item's position in that list
     */
    void choiceItem(int type, int position);
}
