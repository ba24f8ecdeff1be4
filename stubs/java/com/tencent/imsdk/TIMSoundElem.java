/* Stand-in for the Tencent IM SDK's TIMSoundElem (not served by any registry): a voice message part kept as the
   sender's local file. */
package com.tencent.imsdk;

public class TIMSoundElem extends TIMElem {
    private String path;
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void getSoundToFile(String savePath, TIMCallBack cb) {
        IMStore.copyFile(path, savePath, cb);
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
