/* Stand-in for the Tencent IM SDK's TIMGroupManagerExt (not served by any registry): details of the groups that
   TIMGroupManager keeps in this process; unknown ids are left out of the answer. */
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt instance = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return instance;
    }

    public void getGroupDetailInfo(List<String> groupIds, final TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        final List<TIMGroupDetailInfo> infos = new ArrayList<>();
        for (String id : groupIds) {
            TIMGroupDetailInfo info = TIMGroupManager.getInstance().getDetail(id);
            if (info != null) infos.add(info);
        }
        IMStore.post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) cb.onSuccess(infos);
            }
        });
    }
}
