/*
 * Tests one-to-one chat, starting from a colleague's page built the way the directory opens it,
 * with messages going through the Tencent IM SDK's manager and its message store. The first test
 * sends a text and gets the other side's reply by briefly logging in as that account. It then
 * finds the conversation in the inbox, reopens it from there, and checks that destroying the inbox
 * removes its refresh observer. The second test covers sending rules: blank input sends nothing,
 * and an emoticon plus text goes as one message holding a face element and a text element. Sending
 * while logged out shows a failure toast and marks the row.
 */
package com.cynotor.app.chat;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.cynotor.app.chat.event.RefreshEvent;
import com.cynotor.app.controller.activity.ChatActivity;
import com.cynotor.app.controller.activity.EmployeeInfoActivity;
import com.cynotor.app.controller.activity.MainActivity;
import com.cynotor.app.model.StaffBean;
import com.cynotor.app.shopping.activity.MassageListActivity;
import com.cynotor.app.utils.ConstantTools;
import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-to-one chat from a colleague's page, and the rules of sending. */
public class ChatTest extends ServerTest {
    /** The colleague's page as the directory opens it. */
    static EmployeeInfoActivity colleague(String id) {
        // The page gets a StaffBean under the "StaffBean" extra, carrying only the id and the
        // nickname read from the server's users table.
        StaffBean staff = new StaffBean();
        staff.setId(id);
        staff.setNickname(server.store.find("users", "id", id).get("nickname").getAsString());
        Intent intent = new Intent(app(), EmployeeInfoActivity.class).putExtra("StaffBean", staff);
        return Robolectric.buildActivity(EmployeeInfoActivity.class, intent).setup().get();
    }

    /**
     * Sets the input box and presses send, so the activity's own send rules decide what goes out.
     */
    static void type(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.input)).setText(text);
        click(chat, R.id.btn_send);
    }

    static List<String> messages(ChatActivity chat) {
        // The main looper is drained first, so list updates posted after a send or receive are on
        // screen before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return texts(chat.findViewById(R.id.lv_chat));
    }

    /** Sends a text from another account, as the other phone would, then comes back as the current user. */
    private static void reply(String from, String to, String text) {
        // The current IM user is saved so the helper can log back in after sending. Both logins
        // use "sig-of-" plus the account id.
        String me = TIMManager.getInstance().getLoginUser();
        TIMManager.getInstance().login(from, "sig-of-" + from, null);
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        // The message goes to the recipient's C2C conversation with a null callback, so the helper
        // does not wait for a result.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, to).sendMessage(msg, null);
        TIMManager.getInstance().login(me, "sig-of-" + me, null);
    }

    private static void tap(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        // The tap lands at the row's centre in the list's coordinates, since getX and getY give
        // the row's position inside its parent.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        // A down and an up 50 ms apart at the same point read as a tap rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int rowOf(RecyclerView list, String text) {
        // Only attached children are scanned, so the row must be on screen, and the result is a
        // child index rather than an adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        // Failing here, rather than returning -1, keeps a missing row from becoming a null child
        // in tap.
        throw new AssertionError("no row with " + text);
    }

    @Test
    public void aTextReachesTheConversationAndTheColleaguesReplyShowsUp() {
        // Any IM login left by an earlier test is dropped, so the wait below sees this account's
        // own login.
        TIMManager.getInstance().logout(null);
        logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(1).performClick();
        // After the second tab is opened, both the IM login as user "1" and the cached
        // colleague-list response must be present before the colleague page is used.
        waitUntil("the IM log-in and the cached colleagues", () -> "1".equals(TIMManager.getInstance().getLoginUser())
                && ConstantTools.getAcaChe(app(), "http://api.learnhub.example/api/v1/company-user-lists") != null);
        click(colleague("2"), R.id.bt_employee_info);
        ChatActivity chat = next(ChatActivity.class);
        assertEquals("李明", ((TextView) chat.findViewById(R.id.txt_tab_title)).getText().toString());
        type(chat, "明天十点开会");
        waitUntil("the sent text", () -> messages(chat).contains("明天十点开会"));
        // A successful send leaves the input empty.
        assertEquals("", ((EditText) chat.findViewById(R.id.input)).getText().toString());

        reply("2", "1", "好的，收到");
        waitUntil("the colleague's reply", () -> messages(chat).contains("好的，收到"));

        // The observer count is taken before the inbox is built, so the final check can prove that
        // the inbox's observer was removed again.
        int observers = RefreshEvent.getInstance().countObservers();
        ActivityController<MassageListActivity> inbox = Robolectric.buildActivity(MassageListActivity.class).setup();
        MassageListActivity list = inbox.get();
        ((ViewPager) list.findViewById(R.id.vp_message_list)).setCurrentItem(1);
        RecyclerView conversations = list.findViewById(R.id.rv_conversation);
        waitUntil("the conversation row", () -> texts(conversations).contains("李明") && texts(conversations).contains("好的，收到"));
        // The row is found by the colleague's nickname and tapped through touch events dispatched
        // to the list.
        tap(conversations, conversations.getChildAt(rowOf(conversations, "李明")));
        ChatActivity again = next(ChatActivity.class);
        // The chat reopened from the inbox is keyed by the colleague's id "2" and titled with
        // their nickname.
        assertEquals("2", again.getIntent().getStringExtra("identify"));
        assertEquals("李明", again.getIntent().getStringExtra("name"));
        waitUntil("the history", () -> messages(again).containsAll(Arrays.asList("明天十点开会", "好的，收到")));
        // The closed inbox's conversation list no longer listens for refreshes.
        inbox.pause().stop().destroy();
        assertEquals(observers, RefreshEvent.getInstance().countObservers());
    }

    @Test
    public void blankTextIsNotSentEmoticonsGoAsFacesAndALoggedOutSendFails() {
        logIn("13800000002");
        // This test does not go through the main screen, so the IM login as "2" is done directly.
        TIMManager.getInstance().login("2", "sig", null);
        click(colleague("1"), R.id.bt_employee_info);
        ChatActivity chat = next(ChatActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The count of stored messages to "1" is the baseline for every size check below.
        int before = IMStore.messages(TIMConversationType.C2C, "1").size();

        // Three spaces count as blank, so the store must not grow.
        type(chat, "   ");
        assertEquals(before, IMStore.messages(TIMConversationType.C2C, "1").size());
        ((EditText) chat.findViewById(R.id.input)).setText("");

        // The emoticon panel is opened. The child at index 3 on its first page is the face whose
        // index 3 is checked after sending.
        click(chat, R.id.btnEmoticon);
        ViewGroup faces = chat.findViewById(R.id.vp_emoticon).findViewById(R.id.ll_emoticon);
        ((ViewGroup) faces.getChildAt(0)).getChildAt(3).performClick();
        ((EditText) chat.findViewById(R.id.input)).getText().append("好");
        click(chat, R.id.btn_send);
        // The face and the typed text go out as one message, so the store grows by exactly one.
        waitUntil("the sent emoticon", () -> IMStore.messages(TIMConversationType.C2C, "1").size() == before + 1);
        TIMMessage sent = IMStore.messages(TIMConversationType.C2C, "1").get(before);
        assertEquals(3, ((TIMFaceElem) sent.getElement(0)).getIndex());
        assertEquals("好", ((TIMTextElem) sent.getElement(1)).getText());

        // After logout, sending fails, but the text still shows in the chat with the error mark on
        // its row.
        TIMManager.getInstance().logout(null);
        type(chat, "还在吗");
        // String.valueOf keeps the wait from throwing while no toast has appeared yet.
        waitUntil("the failure", () -> String.valueOf(lastToast()).startsWith("发送失败"));
        assertTrue(messages(chat).contains("还在吗"));
        assertEquals(View.VISIBLE, lastRow(chat).findViewById(R.id.sendError).getVisibility());
    }

    private static View lastRow(ChatActivity chat) {
        // The chat list's last child is taken as the newest message row, which holds the failed
        // send.
        ViewGroup list = chat.findViewById(R.id.lv_chat);
        return list.getChildAt(list.getChildCount() - 1);
    }
}
