/*
 * Public fields of one gift; GiftDialogAdapter reads giftRes, giftName and isChecked.
 */
package com.cynotor.app.live.entity;

public class GiftModel {

    public String giftName;
    public String giftCode;
    public String giftShowName;
    public Integer giftRes;
    public Integer giftIconRes;
    public Integer giftGifRes;
    public boolean isChecked;
}
