/*
 * Follows a purchase of an offline preferred course from the course tab, through its detail page,
 * to the order screen, checking the server's offline_orders table along the way. The order count
 * is taken before anything is tapped, so the new order can be counted. After paying is pressed,
 * the stored order is watched for a prepay id.
 */
package com.cynotor.app.catalogue;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.pay.activity.OrderDetailsActivity;
import com.cynotor.app.play.activity.NewestPreferredCourseListActivity;
import com.cynotor.app.play.activity.PreferredCourseDetailWebviewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying an offline preferred course: the order is made, and paying goes to WeChat, which is not installed. */
public class PreferredCourseTest extends CatalogueBase {
    @Test
    public void buyingMakesAnUnpaidOrderThatOnlyWeChatCanPay() {
        logIn("13800000002");
        // This baseline lets the test count exactly one new order, however many the store held
        // before.
        int before = server.store.all("offline_orders").size();
        courseTab().findViewById(R.id.tv_course_elevate).performClick();
        NewestPreferredCourseListActivity list = next(NewestPreferredCourseListActivity.class);
        rows(list.getWindow().getDecorView(), 3);
        assertTrue(texts(list.findViewById(R.id.recyclerView)).contains("陈立 | 管理咨询顾问"));
        tapRow(list.getWindow().getDecorView(), 0);

        PreferredCourseDetailWebviewActivity detail = next(PreferredCourseDetailWebviewActivity.class);
        // Waiting for the pay button to become visible marks the detail page as loaded.
        waitUntil("the course page", () -> detail.findViewById(R.id.bt_pay).getVisibility() == View.VISIBLE);
        assertEquals("高效能管理者训练营", detail.txtTabTitle.getText().toString());
        // Only the URL up to the sgin parameter is compared; that parameter's value is not
        // asserted.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl().startsWith("https://h5.app.example/offline/1.html?sgin="));
        click(detail, R.id.bt_pay);

        OrderDetailsActivity order = next(OrderDetailsActivity.class);
        TextView pay = order.findViewById(R.id.bt_pay);
        waitUntil("the order", () -> pay.getVisibility() == View.VISIBLE);
        List<JsonObject> orders = server.store.all("offline_orders");
        assertEquals(before + 1, orders.size());
        // The new order is expected at index 0, so the store must list it first.
        JsonObject made = orders.get(0);
        assertEquals("2", made.get("user_id").getAsString());
        assertEquals("1", made.get("offline_id").getAsString());
        assertEquals("高效能管理者训练营", ((TextView) order.findViewById(R.id.tv_course_name)).getText().toString());
        // The screen's order number is the server's order_sn with the 订单编号： label in front.
        assertEquals("订单编号：" + made.get("order_sn").getAsString(), ((TextView) order.findViewById(R.id.tv_no)).getText().toString());
        assertEquals("¥1980.00元 确认支付", pay.getText().toString());

        click(order, R.id.bt_pay);
        // The wait polls the order object taken from the store above until it gains a prepay_id
        // field.
        waitUntil("the prepayment", () -> made.has("prepay_id"));
        // After prepayment the order_status field still reads "0", so the order stays unpaid.
        assertEquals("0", made.get("order_status").getAsString());
    }
}
