/* Stand-in for Alibaba's face-liveness SDK ActionResult (not served by any registry): one liveness action: its type,
   begin and end times, its images and its failed attempts. */
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActionResult implements Serializable {
    private int at, td;
    private long bt, et;
    private final List<ImageResult> is = new ArrayList<ImageResult>();
    private final List<Mine> mines = new ArrayList<Mine>();

    public void setAt(int at) {
        this.at = at;
    }

    public void setTd(int td) {
        this.td = td;
    }

    public void setBt(long bt) {
        this.bt = bt;
    }

    public void setEt(long et) {
        this.et = et;
    }

    public List<ImageResult> getIs() {
        return is;
    }

    public void addImageResult(ImageResult imageResult) {
        is.add(imageResult);
    }

    public void addMine(Mine mine) {
        mines.add(mine);
    }
}
