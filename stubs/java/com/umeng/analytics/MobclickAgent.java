/* Stand-in for Umeng analytics' MobclickAgent (not served by any registry): nothing is collected or sent; the scenario
   type is kept. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static EScenarioType scenarioType;

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }
}
