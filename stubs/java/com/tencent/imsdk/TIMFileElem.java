/* Stand-in for the Tencent IM SDK's TIMFileElem (not served by any registry): a file message part kept as the sender's
   local file. */
package com.tencent.imsdk;

import java.io.File;

public class TIMFileElem extends TIMElem {
    private String path;
    private String fileName;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return path == null ? 0 : new File(path).length();
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.File;
    }
}
