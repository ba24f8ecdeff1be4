/* Stand-in for Umeng share's PlatformConfig (not served by any registry): the WeChat app keys are kept. */
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
