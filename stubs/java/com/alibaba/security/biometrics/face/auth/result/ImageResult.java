/* Stand-in for Alibaba's face-liveness SDK ImageResult (not served by any registry): one saved image of a liveness run:
   path, digest, time, face rect and quality measures. */
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;

public class ImageResult implements Serializable {
    private String p, d;
    private int dt;
    private long t;
    private float b, q, gb, mb;
    private int[] fr;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setDt(int dt) {
        this.dt = dt;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public float getB() {
        return b;
    }

    public void setB(float b) {
        this.b = b;
    }

    public float getQ() {
        return q;
    }

    public void setQ(float q) {
        this.q = q;
    }

    public float getGb() {
        return gb;
    }

    public void setGb(float gb) {
        this.gb = gb;
    }

    public float getMb() {
        return mb;
    }

    public void setMb(float mb) {
        this.mb = mb;
    }

    public void setFr(int[] fr) {
        this.fr = fr;
    }

    @Override
    public String toString() {
        return "ImageResult{p=" + p + ", t=" + t + "}";
    }
}
