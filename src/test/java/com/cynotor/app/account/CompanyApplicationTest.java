/*
 * Drives the enterprise trial and learning-card forms against the stub server and checks what it
 * stores. fillCompany types the shared fields, picks industry and scale through pick, and reads
 * the SMS code the server issued. Each test then submits and waits for the next screen, a dialog
 * or a toast. The assertions compare the form's choices with the application record the server
 * keeps under the phone number.
 */
package com.cynotor.app.account;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.enterprisetrial.activity.EnterpriseTrialActivity;
import com.cynotor.app.enterprisetrial.activity.EnterpriseTrialSuccessActivity;
import com.cynotor.app.enterprisetrial.activity.LearningCardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The enterprise trial and the learning-card registration, both from the log-in screen. */
public class CompanyApplicationTest extends ServerTest {
    /** Opens a picker row, waits for the server's list and picks the item at the index. */
    private static void pick(android.app.Activity activity, int row, int index) {
        // The dialog shown before the click is remembered, so only a newly opened picker counts.
        Dialog before = ShadowDialog.getLatestDialog();
        click(activity, row);
        List<View> found = new ArrayList<>();
        waitUntil("the picker", () -> {
            // Emptied on each poll, because the dialog's views are collected again on every try.
            found.clear();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != before && dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), found);
            }
            // Waits for a NumberPicker, since the picker's items arrive from the server.
            return found.stream().anyMatch(view -> view instanceof NumberPicker);
        });
        // Every NumberPicker in the dialog is set to the index.
        for (View view : found) {
            if (view instanceof NumberPicker) {
                ((NumberPicker) view).setValue(index);
            }
        }
        List<View> buttons = new ArrayList<>();
        for (View view : found) {
            if (view instanceof TextView && view.hasOnClickListeners()) {
                buttons.add(view);
            }
        }
        // The last clickable TextView in depth-first order is pressed to confirm; with none found
        // this throws.
        buttons.get(buttons.size() - 1).performClick();
    }

    /**
     * Adds the view, then all its descendants depth-first, parents before children.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Fills the company form both screens share, the SMS code included. */
    private static void fillCompany(android.app.Activity form, String phone) {
        type(form, R.id.et_firm_name, "新光贸易有限公司");
        pick(form, R.id.ll_industry, 1);
        pick(form, R.id.ll_scale, 2);
        type(form, R.id.et_administrator_name, "王芳");
        type(form, R.id.et_position, "人事经理");
        type(form, R.id.et_administrator_phone, phone);
        click(form, R.id.tv_get_code);
        // The code is read from the server once the get-code click has made it issue one for that
        // phone.
        waitUntil("the SMS code", () -> server.codeFor(phone) != null);
        type(form, R.id.et_verification_code, server.codeFor(phone));
    }

    private static JsonObject application(String phone) {
        return server.store.find("applications", "mobile", phone);
    }

    @Test
    public void applyForATrial() {
        EnterpriseTrialActivity form = Robolectric.buildActivity(EnterpriseTrialActivity.class).setup().get();
        fillCompany(form, "13900000011");
        // Picker index 1 shows 制造业 and is stored below as industry_id 2.
        assertEquals("制造业", ((TextView) form.findViewById(R.id.tv_industry)).getText().toString());
        click(form, R.id.btn_commit);
        EnterpriseTrialSuccessActivity done = next(EnterpriseTrialSuccessActivity.class);
        assertTrue(texts(done.getWindow().getDecorView()).contains("新光贸易有限公司"));
        JsonObject record = application("13900000011");
        // Scale index 2 is likewise stored one higher, as 3.
        assertEquals("2", record.get("industry_id").getAsString());
        assertEquals("3", record.get("scale").getAsString());
    }

    @Test
    public void registerWithALearningCard() {
        LearningCardActivity form = Robolectric.buildActivity(LearningCardActivity.class).setup().get();
        fillCompany(form, "13900000012");
        type(form, R.id.et_email, "wangfang@example.com");
        type(form, R.id.et_pwd, "A1B2C3D4E5F6");
        click(form, R.id.btn_commit);
        // Only a dialog holding the confirm radio button counts, so an earlier picker dialog is
        // not taken for the card's dialog.
        waitUntil("the card's dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rb_confirm) != null);
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("学习卡：企业学习卡，可开通企业账号90天", ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        ((RadioButton) card.findViewById(R.id.rb_confirm)).setChecked(true);
        card.findViewById(R.id.btn_submit).performClick();
        waitUntil("the application", () -> "申请成功！".equals(lastToast()));
        // The card is recorded on the application and marked used in the server's store.
        assertEquals("1", application("13900000012").get("study_card_id").getAsString());
        assertEquals("wangfang@example.com", application("13900000012").get("email").getAsString());
        assertEquals("1", server.store.find("study_cards", "study_card_id", "1").get("used").getAsString());
    }

    @Test
    public void anUnknownCardIsRefused() {
        LearningCardActivity form = Robolectric.buildActivity(LearningCardActivity.class).setup().get();
        fillCompany(form, "13900000013");
        // A card password the server has no card for must end in the refusal toast.
        type(form, R.id.et_pwd, "ZZZZZZZZZZZZ");
        click(form, R.id.btn_commit);
        waitUntil("the refusal", () -> "学习卡不存在或已被使用".equals(lastToast()));
    }
}
