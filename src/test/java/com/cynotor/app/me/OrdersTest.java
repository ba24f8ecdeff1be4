/*
 * Checks the order tabs and WeChat payment through the app's own pay entry activity, using the
 * fake server's offline_orders table. `pay` taps 确认支付 and waits until the server stores a new
 * prepay_id, while the order keeps status "0" and the page stays open. `weChatAnswers` then
 * delivers a PayResp the way the SDK does, and the tests check which pages finish. An accepted
 * answer closes the order pages; a cancelled one, or extras handed in without the SDK's message,
 * leaves the order open and unpaid.
 */
package com.cynotor.app.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.pay.activity.OrderDetailsActivity;
import com.cynotor.app.pay.activity.PayActivity;
import com.cynotor.app.pay.fragment.PayFragment;
import com.cynotor.app.pay.model.OrderListBean;
import com.cynotor.app.play.activity.PreferredCourseDetailWebviewActivity;
import com.cynotor.app.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My orders and paying one, the offline course's pages closing on payment (its order: catalogue.PreferredCourseTest); a payment stands only on WeChat's word. */
public class OrdersTest extends MeBase {
    /**
     * Order numbers seeded in the store: one pending and one already paid.
     */
    private static final String PENDING = "20260502093000123456";
    private static final String PAID = "20260410150000654321";

    /** WeChat's answer to the payment as WeChat sends it: the SDK's message intent to the app's pay entry. */
    private static void weChatAnswers(int errCode) {
        // The response is written into a Bundle with toBundle, the form the SDK's message carries.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Addressed to this app's WXPayEntryActivity with the sendresp content, the path a reply
        // from WeChat takes.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send() must report that the intent went out, and the entry activity must already be
        // finishing once it has handled the reply.
        assertTrue(MMessageActV2.send(app(), args));
        assertTrue(next(WXPayEntryActivity.class).isFinishing());
    }

    private static JsonObject order(String orderSn) {
        return server.store.find("offline_orders", "order_sn", orderSn);
    }

    /** Taps 确认支付 once the order is shown; the server issues WeChat's prepayment, which no WeChat app takes here. */
    private static void pay(OrderDetailsActivity details, String orderSn) {
        waitUntil("the order", () -> details.findViewById(R.id.bt_pay).getVisibility() == View.VISIBLE);
        // String.valueOf turns a missing prepay_id into "null", so it can still be compared; the
        // wait ends only when the server stores a different value.
        String before = String.valueOf(order(orderSn).get("prepay_id"));
        click(details, R.id.bt_pay);
        waitUntil("the prepayment", () -> !before.equals(String.valueOf(order(orderSn).get("prepay_id"))));
        // Issuing the prepayment does not pay: the status stays "0" and the page stays open until
        // WeChat answers.
        assertEquals("0", order(orderSn).get("order_status").getAsString());
        assertFalse(details.isFinishing());
    }

    /** The order list of the tab (0 待完成, 1 已完成). */
    private static RecyclerView orders(PayActivity pay, int tab) {
        for (Fragment fragment : pay.getSupportFragmentManager().getFragments()) {
            // Each PayFragment carries its tab in the "type" argument, and the first one that
            // matches is returned.
            if (fragment instanceof PayFragment && fragment.getArguments().getInt("type") == tab) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static List<String> orderNumbers(PayActivity pay, int tab) {
        List<String> numbers = new ArrayList<>();
        // Rows are read from the adapter's data rather than from views, so rows off screen are
        // counted too.
        for (Object row : ((BaseQuickAdapter<?, ?>) orders(pay, tab).getAdapter()).getData()) {
            numbers.add(((OrderListBean.DataBeanX.DataBean) row).getOrder_sn());
        }
        return numbers;
    }

    @Test
    public void myOrdersAreListedByStateAndThePendingOneClosesWhenWeChatReportsItPaid() {
        View me = myTab("13800000002");
        tap(me, R.id.ll_pay_order);
        PayActivity pay = next(PayActivity.class);
        // The two tabs load separately; the wait ends once each has at least one row.
        waitUntil("both tabs", () -> !orderNumbers(pay, 0).isEmpty() && !orderNumbers(pay, 1).isEmpty());
        assertTrue(orderNumbers(pay, 0).contains(PENDING) && !orderNumbers(pay, 0).contains(PAID));
        // The finished tab holds the paid order and nothing else.
        assertEquals(Collections.singletonList(PAID), orderNumbers(pay, 1));

        // The row's position is the pending order's index in the tab's data; `opens` taps it and
        // returns the intent it started.
        Intent detail = opens(row(orders(pay, 0), orderNumbers(pay, 0).indexOf(PENDING)), OrderDetailsActivity.class);
        assertEquals(PENDING, detail.getStringExtra("order_sn"));
        // The detail page is started by hand from that intent.
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, detail).setup().get();
        pay(details, PENDING);
        assertEquals("大客户销售实战", text(details.getWindow().getDecorView(), R.id.tv_course_name));
        // After the prepayment, the button's label carries the order's amount.
        assertEquals("¥1280.00元 确认支付", text(details.getWindow().getDecorView(), R.id.bt_pay));
        // An accepted answer must close the detail page.
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertTrue(details.isFinishing());
    }

    @Test
    public void anOfflineCourseOrderedFromItsPageClosesWithItWhenWeChatReportsItPaid() {
        logIn("13800000002");
        PreferredCourseDetailWebviewActivity page = Robolectric.buildActivity(PreferredCourseDetailWebviewActivity.class,
                new Intent(app(), PreferredCourseDetailWebviewActivity.class).putExtra("id", "1")).setup().get();
        waitUntil("the course page", () -> page.findViewById(R.id.bt_pay).getVisibility() == View.VISIBLE);
        click(page, R.id.bt_pay);
        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        JsonObject[] order = new JsonObject[1];
        waitUntil("the new order", () -> (order[0] = server.store.find("offline_orders", "offline_id", "1")) != null);
        pay(details, order[0].get("order_sn").getAsString());
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertTrue(details.isFinishing());
        // The course page that created the order finishes too, so one answer closes both.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRefusedOrForgedPaymentLeavesTheOrderOpen() {
        logIn("13800000002");
        // orderId is empty, so only order_sn identifies the order.
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent(app(), OrderDetailsActivity.class).putExtra("orderId", "").putExtra("order_sn", PENDING)).setup().get();
        pay(details, PENDING);
        // A cancelled answer shows the failure toast and keeps the page open.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付失败", lastToast());
        assertFalse(details.isFinishing());

        // PayResp fields are put straight into the entry activity's extras, without the SDK's
        // send, so there is no token entry; neither the page nor the stored status may change.
        Bundle forged = new Bundle();
        PayResp resp = new PayResp();
        resp.toBundle(forged);
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent(app(), WXPayEntryActivity.class).putExtras(forged)).setup();
        assertFalse(details.isFinishing());
        assertEquals("0", order(PENDING).get("order_status").getAsString());
    }
}
