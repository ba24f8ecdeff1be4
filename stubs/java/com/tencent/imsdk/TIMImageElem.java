/* Stand-in for the Tencent IM SDK's TIMImageElem (not served by any registry): an image message part made from a local
   file; its image list offers that file in every size, as nothing is uploaded. */
package com.tencent.imsdk;

import java.util.ArrayList;

public class TIMImageElem extends TIMElem {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ArrayList<TIMImage> getImageList() {
        ArrayList<TIMImage> list = new ArrayList<>();
        if (path != null) {
            for (TIMImageType type : TIMImageType.values()) {
                list.add(new TIMImage(type, path));
            }
        }
        return list;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
