/*
 * Drives the messages tab of MainActivity. OtherDevice clients call the server API and send IM
 * messages to the signed-in user, and the test checks the conversation list they produce. Cognize
 * requests and date joins appear as rows with accept and refuse buttons. Each answer is checked
 * both by a toast and by server state, such as the requester's address book or the date's join
 * list. Chat rows must come newest first, with unread counts and heads, and a tap must open
 * ChatActivity, except on the row of the user's own other phone.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.dalrorix.love.OtherDevice;
import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTabTest extends WithServer {

    /** The IM client keeps conversations for the whole test run; start each test without any. */
    @Before
    public void forgetConversations() {
        app().getImManager().logout();
    }

    private MainActivity openMessagesTab() throws Exception {
        // The tab is selected by clicking its label, as a user would; the conversation list is
        // looked up only after that.
        MainActivity main = (MainActivity) Screens.start(new Intent(app(), MainActivity.class));
        main.findViewById(R.id.main_tv_message).performClick();
        return main;
    }

    /**
     * getChildAt counts only the drawn rows, so callers wait on getChildCount before reading a
     * position.
     */
    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Lets time pass (the picture loader hands over finished pictures after a short delay). */
    private static boolean pictureShown(ImageView view) {
        // idleFor moves the main looper's clock ahead 250 ms and runs posts due by then. Each call
        // inside waitFor therefore advances time until a bitmap arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return view.getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void acceptedCognizeNoticeMakesThemContacts() throws Exception {
        String me = signIn("13900000011", "5");
        OtherDevice other = OtherDevice.seed(server, "13900000012", "6");
        OtherDevice second = OtherDevice.seed(server, "13900000013", "6");
        // Both requesters get the same grant before either sends a request.
        server.grant(other.userId, 1, false);
        server.grant(second.userId, 1, false);
        MainActivity main = openMessagesTab();
        ListView list = main.findViewById(R.id.msg_lv_conversations);

        other.api("msg/cognize", "cognizeUserId", me, "msg", "交个朋友吧");
        second.api("msg/cognize", "cognizeUserId", me, "msg", "也认识一下我");
        // Rows follow the order in which the requests were sent here: other's request at row 0,
        // second's request at row 1.
        Screens.waitFor(() -> list.getChildCount() > 1 && rowText(list, 1, R.id.msg_tv_message).equals("也认识一下我"));
        assertEquals("用户" + other.userId, rowText(list, 0, R.id.msg_tv_name));
        list.getChildAt(0).findViewById(R.id.conversation_btn_accept).performClick();
        // The wait dialog is backed out of and the second is accepted while the first answer comes back.
        for (int i = 0; i < 500 && other.api("user/addressBook", "userType", "1").getAsJsonArray("users").size() == 0; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        // Row 1 is second's request, clicked while the answer to the first acceptance is still
        // being handled.
        list.getChildAt(1).findViewById(R.id.conversation_btn_accept).performClick();

        String agreed = main.getString(R.string.message_success_agree_cognize);
        // One toast per acceptance is expected, and the last one must be the agree message.
        Screens.waitFor(() -> ShadowToast.shownToastCount() >= 2);
        assertEquals(agreed, ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> !Screens.texts(main).contains("也认识一下我"));
        // Each requester's contacts list must then hold the signed-in user at index 0.
        for (OtherDevice requester : new OtherDevice[] {other, second}) {
            JsonObject book = requester.api("user/addressBook", "userType", "1");
            assertEquals(me, book.getAsJsonArray("users").get(0).getAsJsonObject().get("userId").getAsString());
        }
    }

    @Test
    public void agreedDateNoticeJoinsAndRefusedCognizeDoesNot() throws Exception {
        String me = signIn("13900000021", "5");
        // This device uses the signed-in phone, so it calls the API as that same user and the date
        // belongs to them.
        OtherDevice mine = new OtherDevice(server, "13900000021");
        mine.api("date/create", "subject", "看电影", "fee", "1", "dateTime", "2027-01-01 19:00", "address", "影院",
                "desc", "一起看电影", "dateType", "1");
        // The date's id is read from the first entry of date/my, since this user has made only
        // that one date.
        String dateId = mine.api("date/my").getAsJsonArray("dates").get(0).getAsJsonObject().get("dateId").getAsString();
        OtherDevice joiner = OtherDevice.seed(server, "13900000022", "6");
        OtherDevice suitor = OtherDevice.seed(server, "13900000023", "6");
        server.grant(joiner.userId, 1, false);
        server.grant(suitor.userId, 1, false);
        MainActivity main = openMessagesTab();
        ListView list = main.findViewById(R.id.msg_lv_conversations);

        joiner.api("date/join", "dateId", dateId, "msg", "带我一个");
        suitor.api("msg/cognize", "cognizeUserId", me, "msg", "认识一下");
        // Waits for more than two children, with the cognize text at row 1. Row 0 holds the join
        // notice, as the next assertion checks.
        Screens.waitFor(() -> list.getChildCount() > 2 && rowText(list, 1, R.id.msg_tv_message).equals("认识一下"));
        assertEquals("带我一个", rowText(list, 0, R.id.msg_tv_message));
        // The cognize request is refused first, so the suitor must end up with an empty address
        // book.
        list.getChildAt(1).findViewById(R.id.conversation_btn_refuse).performClick();
        String refused = main.getString(R.string.message_success_refuse_cognize);
        Screens.waitFor(() -> ShadowToast.showedToast(refused));
        list.getChildAt(0).findViewById(R.id.conversation_btn_accept).performClick();
        String agreed = main.getString(R.string.message_success_agree_date);
        Screens.waitFor(() -> ShadowToast.showedToast(agreed));

        // A chat row drawn in a notice's recycled view shows its time and no launcher head.
        joiner.send(app().getAccountManager().getCurrentAccount().getHxUsername(), "到时见");
        Screens.waitFor(() -> list.getChildCount() > 0 && rowText(list, 0, R.id.msg_tv_message).equals("到时见"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.msg_tv_time).getVisibility());
        ImageView head = list.getChildAt(0).findViewById(R.id.msg_iv_head);
        assertEquals(R.drawable.default_head, shadowOf(head.getDrawable()).getCreatedFromResId());

        // The server confirms the acceptance: the joiner is first in the date's joinUsers.
        JsonObject date = mine.api("date/show", "dateId", dateId).getAsJsonObject("date");
        assertEquals(joiner.userId, date.getAsJsonArray("joinUsers").get(0).getAsJsonObject().get("userId").getAsString());
        assertEquals(0, suitor.api("user/addressBook", "userType", "1").getAsJsonArray("users").size());
    }

    @Test
    public void conversationsComeNewestFirstAndATapOpensTheChat() throws Exception {
        signIn("13900000031", "5");
        String myHx = app().getAccountManager().getCurrentAccount().getHxUsername();
        // This device uses the signed-in phone, so its message starts a conversation with oneself.
        OtherDevice myOtherPhone = new OtherDevice(server, "13900000031");
        OtherDevice early = OtherDevice.seed(server, "13900000032", "6");
        OtherDevice late = OtherDevice.seed(server, "13900000033", "6");
        // Only late uploads a head, so only late's row should end up with a loaded picture.
        late.uploadHead();
        MainActivity main = openMessagesTab();
        ListView list = main.findViewById(R.id.msg_lv_conversations);

        myOtherPhone.send(myHx, "备忘");
        // Pauses of 10 ms keep the send times apart, so the order is fixed: own phone oldest, then
        // early twice, then late newest.
        Thread.sleep(10);
        early.send(myHx, "第一条");
        Thread.sleep(10);
        early.send(myHx, "第二条");
        Thread.sleep(10);
        late.send(myHx, "晚上好");
        // Newest first gives: late at row 0, early at row 1, own phone at row 2.
        Screens.waitFor(() -> list.getChildCount() == 3 && rowText(list, 0, R.id.msg_tv_name).equals("用户" + late.userId)
                && rowText(list, 1, R.id.msg_tv_name).equals("用户" + early.userId)
                && rowText(list, 2, R.id.msg_tv_name).equals("用户" + myOtherPhone.userId));
        assertEquals("第二条", rowText(list, 1, R.id.msg_tv_message));
        // early sent two messages, so its row shows "2" unread and its later text "第二条". late sent
        // one message and shows "1".
        assertEquals("2", rowText(list, 1, R.id.msg_tv_unread));
        assertEquals("1", rowText(list, 0, R.id.msg_tv_unread));
        ImageView head = list.getChildAt(0).findViewById(R.id.msg_iv_head);
        Screens.waitFor(() -> pictureShown(head));
        // A third message from early moves it to row 0. That row must not show a loaded picture,
        // because early uploaded no head.
        early.send(myHx, "第三条");
        Screens.waitFor(() -> rowText(list, 0, R.id.msg_tv_name).equals("用户" + early.userId));
        assertFalse(pictureShown(list.getChildAt(0).findViewById(R.id.msg_iv_head)));

        // Row 2, the chat with oneself, only shows a toast and opens nothing.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Screens.waitFor(() -> ShadowToast.showedToast("不能和自己聊天"));
        // After the reorder, row 1 is late's conversation; the chat is opened with late.hx as its
        // userId extra.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ChatActivity chat = (ChatActivity) Screens.next(main);
        assertEquals(late.hx, chat.getIntent().getStringExtra("userId"));
        assertTrue(Screens.texts(chat).contains("晚上好"));
        ImageView peerHead = chat.findViewById(R.id.msg_received_iv_head);
        // The peer's head in the chat screen must also load as a bitmap.
        Screens.waitFor(() -> pictureShown(peerHead));

        // The IM client drops all its conversations; a pull empties the list.
        app().getImManager().logout();
        Steps.pull(main.findViewById(R.id.msg_swipe_refresh), SwipyRefreshLayoutDirection.TOP);
        Screens.waitFor(() -> list.getChildCount() == 0);
    }
}
