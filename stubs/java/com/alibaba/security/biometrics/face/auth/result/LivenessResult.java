/* Stand-in for Alibaba's face-liveness SDK LivenessResult (not served by any registry): the record of one liveness run:
   ids, times, result code, retries, its images and actions, and the face-recognition outcome (-1 = not tried). */
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LivenessResult implements Serializable {
    private String k, aid, did, sid, uid;
    private long bt, et;
    private int r, rt;
    private ImageResult qi, gi, li;
    private final List<ActionResult> as = new ArrayList<ActionResult>();
    private int recognizeResult = -1;
    private float recognizeResultScore;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getBt() {
        return bt;
    }

    public void setBt(long bt) {
        this.bt = bt;
    }

    public void setEt(long et) {
        this.et = et;
    }

    public void setR(int r) {
        this.r = r;
    }

    public int getRt() {
        return rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    public void increaseRetryTime() {
        rt++;
    }

    public ImageResult getQi() {
        return qi;
    }

    public void setQi(ImageResult qi) {
        this.qi = qi;
    }

    public ImageResult getGi() {
        return gi;
    }

    public void setGi(ImageResult gi) {
        this.gi = gi;
    }

    public ImageResult getLi() {
        return li;
    }

    public void setLi(ImageResult li) {
        this.li = li;
    }

    public List<ActionResult> getAs() {
        return as;
    }

    public void addActionResult(ActionResult actionResult) {
        as.add(actionResult);
    }

    public int getRecognizeResult() {
        return recognizeResult;
    }

    public void setRecognizeResult(int recognizeResult) {
        this.recognizeResult = recognizeResult;
    }

    public void setRecognizeResultScore(float recognizeResultScore) {
        this.recognizeResultScore = recognizeResultScore;
    }
}
