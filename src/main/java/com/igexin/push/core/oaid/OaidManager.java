/*
 * Chooses an OAID helper once, from the device brand, and serves callers through getOaid. With no
 * helper it returns false. Otherwise it either asks the helper for a fresh value, through an
 * adapter that wraps the callback, or hands back the cached oaid at once. The oaid and oaidTime
 * fields are package-visible and are read here but never written in this class.
 */
package com.igexin.push.core.oaid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.igexin.base.kernel.log.Logger;

public class OaidManager {

    private OaidHelper helper;
    String oaid;
    long oaidTime;

    /**
     * Brand matching ignores case. Any other brand leaves helper null, so isSupported and getOaid
     * report false for the life of this instance.
     */
    OaidManager() {
        String brand = Build.BRAND;
        //判断当前系统类型
        if ("xiaomi".equalsIgnoreCase(brand)) {
            helper = new XiaomiOaidHelper();
        } else if ("huawei".equalsIgnoreCase(brand)
                || "honor".equalsIgnoreCase(brand)) {
            helper = new HuaweiOaidHelper();
        } else if ("vivo".equalsIgnoreCase(brand)) {
            helper = new VivoOaidHelper();
        } else {
            Logger.log("OaidManager|brand = " + brand);
        }
    }

    public static OaidManager getInstance() {
        return OaidManagerHolder.instance;
    }

    public boolean getOaid(Context context, OaidCallback oaidCallback) {
        if (null == oaidCallback) {
            return false;
        }
        if (isSupported()) {
            // Query again when nothing is cached or the cached value is at least a minute old
            if (TextUtils.isEmpty(this.oaid)
                    || System.currentTimeMillis() - this.oaidTime >= 60000L) {
                helper.requestOaid(context, new OaidListenerAdapter(this, oaidCallback));
                return true;
            } else {
                Logger.log("OaidManager|getOAID freq, mOaid = " + this.oaid);
                // The callback runs synchronously here, before getOaid returns true.
                oaidCallback.onOaidReceived(this.oaid);
                return true;
            }
        } else {
            Logger.log("OaidManager|getOAID not support");
        }
        return false;
    }

    public boolean isSupported() {
        return helper != null;
    }
}
