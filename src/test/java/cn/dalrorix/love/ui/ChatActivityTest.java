/*
 * Tests the chat screen between the signed-in app user and an OtherDevice peer that talks to the
 * local relay over HTTP, as a second phone would. Each test seeds both users and opens
 * ChatActivity on the peer's IM name, or reaches it some other way. It checks both sides: the
 * texts the screen shows and the IM library's conversation counts, and what the peer takes off the
 * relay as messages, read acks and delivery acks. Fetching removes entries from the relay, so
 * awaitAtPeer keeps all of them in peerGot across polls. Logging the IM manager out before each
 * test keeps conversations from carrying into the next one.
 */
package cn.dalrorix.love.ui;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.support.v4.view.ViewPager;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.dalrorix.love.OtherDevice;
import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;
import cn.dalrorix.love.account.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatActivityTest extends WithServer {
    /**
     * Set by twoUsers; every helper that opens or waits on the chat needs it called first.
     */
    private OtherDevice peer;
    /**
     * The app user's IM name, the address the peer sends to.
     */
    private String myHx;
    /** What the peer's phone has taken off the relay so far (see awaitAtPeer). */
    private final List<String> peerGot = new ArrayList<String>();

    @Before
    public void forgetConversations() {
        // Runs before each test.
        app().getImManager().logout();
    }

    private void twoUsers(String myPhone, String peerPhone) throws Exception {
        signIn(myPhone, "5");
        myHx = app().getAccountManager().getCurrentAccount().getHxUsername();
        // The app user signs in with gender "5" and the peer is seeded with "6".
        peer = OtherDevice.seed(server, peerPhone, "6");
    }

    /** Opens the chat as the Messages tab does for a peer without a head picture. */
    private ChatActivity openChat() throws Exception {
        return open().get();
    }

    /** Signs in, opens the chat with a new peer and waits there for the peer's first message. */
    private ChatActivity openChatAfter(String text, String myPhone, String peerPhone) throws Exception {
        twoUsers(myPhone, peerPhone);
        ChatActivity chat = openChat();
        peer.send(myHx, text);
        Screens.waitFor(() -> Screens.texts(chat).contains(text));
        return chat;
    }

    /**
     * Opens the chat with a new peer whose twelve messages the Messages tab has loaded as the
     * last one alone, and waits for the chat's loader to add the 10 older ones.
     */
    private ChatActivity openOnTwelveMessages(String myPhone, String peerPhone) throws Exception {
        twoUsers(myPhone, peerPhone);
        for (int i = 1; i <= 12; i++) {
            peer.send(myHx, "第" + i + "条");
        }
        // Waits until the IM library has stored all 12 before the conversations are reloaded.
        Screens.waitFor(() -> EMChatManager.getInstance().getConversation(peer.hx).getMsgCount() == 12);
        EMChatManager.getInstance().loadAllConversations();
        ChatActivity chat = openChat();
        // 11 is the one message loaded at first plus the 10 older ones the loader adds. That
        // leaves the first message for a later pull to load.
        Screens.waitFor(() -> chat.conversation.getMsgCount() == 11);
        return chat;
    }

    private ActivityController<ChatActivity> open() throws Exception {
        // An empty headSculpture is how the chat is opened for a peer with no head picture.
        Intent intent = new Intent(app(), ChatActivity.class).putExtra("userId", peer.hx).putExtra("headSculpture", "");
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // An always-true condition idles the main looper once, running whatever the screen posted
        // while starting.
        Screens.waitFor(() -> true);
        return controller;
    }

    /**
     * Waits until the peer's phone has taken the entry off the relay: "messages:" + text, or
     * "acks:" / "deliveries:" + the id of a message the peer sent.
     */
    private void awaitAtPeer(String entry) throws Exception {
        Screens.waitFor(() -> {
            JsonObject fetched = peer.fetch();
            for (String kind : new String[] {"messages", "acks", "deliveries"}) {
                for (JsonElement e : fetched.getAsJsonArray(kind)) {
                    // Messages are recorded by their text; acks and deliveries by the id of the
                    // peer's message. Each entry is prefixed with its kind.
                    peerGot.add(kind + ":" + e.getAsJsonObject().get(kind.equals("messages") ? "text" : "msgId").getAsString());
                }
            }
            // Checks everything fetched so far, so an entry taken off in an earlier poll or an
            // earlier await still counts.
            return peerGot.contains(entry);
        });
    }

    /** Clicks as a person does, one tap at a time (clicks are debounced until the next frame). */
    private static void click(ChatActivity chat, int id) throws Exception {
        chat.findViewById(id).performClick();
        // One idle pass lets the next frame clear the debounce before any further click.
        Screens.waitFor(() -> true);
    }

    private static void send(ChatActivity chat, String text) throws Exception {
        ((EditText) chat.findViewById(R.id.chat_et_message)).append(text);
        click(chat, R.id.chat_btn_send);
    }

    /** Opens the smiley pager and taps the smiley at this place on its first page. */
    private static void pickSmiley(ChatActivity chat, int index) throws Exception {
        click(chat, R.id.chat_ib_emoji);
        ViewPager emoji = chat.findViewById(R.id.chat_all_emoji);
        // The pager's pages exist only after it lays out, so the grid is looked up once a child
        // appears.
        Screens.waitFor(() -> emoji.getChildCount() > 0);
        ((GridView) emoji.getChildAt(0)).performItemClick(null, index, index);
    }

    /** The view with this id in the row now showing the message at this position. */
    private static View row(ChatActivity chat, int position, int id) throws Exception {
        ListView list = chat.findViewById(R.id.chat_lv_messages);
        // position is a child index among the rows now on screen, so this waits until enough rows
        // are laid out.
        Screens.waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position).findViewById(id);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void textAndSmileysGoBothWays() throws Exception {
        twoUsers("13900000041", "13900000042");
        ActivityController<ChatActivity> controller = open();
        ChatActivity chat = controller.get();
        // The title shows the peer's IM name.
        assertEquals(peer.hx, chat.getSupportActionBar().getTitle());

        send(chat, "你好");
        pickSmiley(chat, 0);
        // Picking a smiley only puts its code in the edit box; the following click sends it.
        assertEquals("[:)]", ((EditText) chat.findViewById(R.id.chat_et_message)).getText().toString());
        click(chat, R.id.chat_btn_send);
        awaitAtPeer("messages:你好");
        awaitAtPeer("messages:[:)]");

        String first = peer.send(myHx, "在呢");
        String second = peer.send(myHx, "[:D]好的");
        Screens.waitFor(() -> Screens.texts(chat).contains("[:D]好的"));
        assertTrue(Screens.texts(chat).containsAll(Arrays.asList("你好", "在呢")));
        // Showing the peer's messages on an open chat sends a read ack for each.
        awaitAtPeer("acks:" + first);
        awaitAtPeer("acks:" + second);

        controller.pause().stop().destroy();
        peer.send(myHx, "还在吗");
        // 5 = the two sent, the two received and this one. It arrived with no screen open, so it
        // stays unread until the chat reopens and shows it.
        Screens.waitFor(() -> EMChatManager.getInstance().getConversation(peer.hx).getMsgCount() == 5);
        assertEquals(1, EMChatManager.getInstance().getConversation(peer.hx).getUnreadMsgCount());
        ChatActivity again = openChat();
        assertTrue(Screens.texts(again).contains("还在吗"));
        assertEquals(0, EMChatManager.getInstance().getConversation(peer.hx).getUnreadMsgCount());
    }

    @Test
    public void pullLoadsOlderMessagesUntilNoneAreLeft() throws Exception {
        ChatActivity chat = openOnTwelveMessages("13900000051", "13900000052");
        SwipyRefreshLayout swipy = chat.findViewById(R.id.chat_swipe_refresh);
        swipy.setRefreshing(true);
        // Each pull starts with refreshing set. The first loads the one message still unloaded,
        // bringing the count to 12 with 第1条 first.
        Steps.pull(swipy, SwipyRefreshLayoutDirection.TOP);
        Screens.waitFor(() -> chat.conversation.getMsgCount() == 12);
        assertEquals("第1条", ((TextMessageBody) chat.conversation.getMessage(0).getBody()).getMessage());

        String none = chat.getString(R.string.message_no_message);
        swipy.setRefreshing(true);
        // Nothing older is left, so the second pull toasts "no message" and stops refreshing.
        Steps.pull(swipy, SwipyRefreshLayoutDirection.TOP);
        Screens.waitFor(() -> ShadowToast.showedToast(none));
        assertFalse(swipy.isRefreshing());
    }

    @Test
    public void aChatOpensOnItsNewestMessageAndASmileyFromThePagerGoesOutAtOnce() throws Exception {
        ChatActivity chat = openOnTwelveMessages("13900000121", "13900000122");
        // The chat opens scrolled to the newest message, so 第12条 is among the shown texts.
        Screens.waitFor(() -> Screens.texts(chat).contains("第12条"));
        pickSmiley(chat, 1);
        click(chat, R.id.chat_btn_send);
        // The second smiley on the first page goes out as "[:D]".
        awaitAtPeer("messages:[:D]");
    }

    @Test
    public void aMessageIsCopiedAndDeleted() throws Exception {
        twoUsers("13900000061", "13900000062");
        peer.send(myHx, "复制我");
        peer.send(myHx, "删掉我");
        Screens.waitFor(() -> EMChatManager.getInstance().getConversation(peer.hx).getMsgCount() == 2);
        ChatActivity chat = openChat();

        // A long click on a received bubble opens a dialog: item 0 copies the text to the
        // clipboard, item 1 deletes the message.
        row(chat, 0, R.id.msg_received_tv_content).performLongClick();
        shadowOf(latestDialog()).clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制我", clipboard.getText().toString());
        row(chat, 1, R.id.msg_received_tv_content).performLongClick();
        shadowOf(latestDialog()).clickOnItem(1);
        Screens.waitFor(() -> !Screens.texts(chat).contains("删掉我"));
        assertEquals(1, EMChatManager.getInstance().getConversation(peer.hx).getMsgCount());
    }

    @Test
    public void aFailedMessageIsResent() throws Exception {
        ChatActivity chat = openChatAfter("你在吗", "13900000071", "13900000072");
        // With the IM logged out the send fails: the fail toast appears and the status icon of row
        // 1, the new message, shows.
        app().getImManager().logout();
        send(chat, "再试一次");
        String failed = chat.getString(R.string.message_send_fail);
        Screens.waitFor(() -> ShadowToast.showedToast(failed));
        assertEquals(View.VISIBLE, row(chat, 1, R.id.msg_send_iv_msg_status).getVisibility());

        Account me = app().getAccountManager().getCurrentAccount();
        app().getAccountManager().login(me);
        peer.send(myHx, "我上线了");
        // Seeing the peer's new message shows delivery works again before the resend is tried.
        Screens.waitFor(() -> Screens.texts(chat).contains("我上线了"));
        // Tapping the status icon asks whether to resend. Confirming sends the message to the peer
        // and hides the icon.
        row(chat, 1, R.id.msg_send_iv_msg_status).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitAtPeer("messages:再试一次");
        Screens.waitFor(() -> row(chat, 1, R.id.msg_send_iv_msg_status).getVisibility() == View.GONE);

        // The list recycles the new message's row for the sent one before the send fails.
        app().getImManager().logout();
        // The count before sending lets the wait spot the failure toast that follows.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) chat.findViewById(R.id.chat_et_message)).append("又断了");
        chat.findViewById(R.id.chat_btn_send).performClick();
        // Position 3 is the fourth message, the one just sent. Its fresh row is rebound to
        // position 1 while the send is still failing.
        View recycled = chat.messageAdapter.getView(3, null, chat.messageListView);
        chat.messageAdapter.getView(1, recycled, chat.messageListView);
        Screens.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The rebound row must show position 1's status, which is hidden since that message was
        // resent, not the failure.
        assertEquals(View.GONE, recycled.findViewById(R.id.msg_send_iv_msg_status).getVisibility());
        // The failure still marks whichever row now shows position 3.
        Screens.waitFor(() -> row(chat, 3, R.id.msg_send_iv_msg_status).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aBlacklistedPeersMessagesAreDropped() throws Exception {
        ChatActivity chat = openChatAfter("打扰一下", "13900000081", "13900000082");

        // A long click on the peer's head picture asks to blacklist the peer; the positive button
        // confirms.
        row(chat, 0, R.id.msg_received_iv_head).performLongClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String added = chat.getString(R.string.message_success_add_to_blacklist);
        Screens.waitFor(() -> ShadowToast.showedToast(added));
        String dropped = peer.send(myHx, "再打扰一下");
        // The delivery ack shows the message reached the app, so its absence from the screen and
        // the count of 1 prove it was dropped.
        awaitAtPeer("deliveries:" + dropped);
        Screens.waitFor(() -> true);
        assertFalse(Screens.texts(chat).contains("再打扰一下"));
        assertEquals(1, EMChatManager.getInstance().getConversation(peer.hx).getMsgCount());
    }

    @Test
    public void aNotificationClickOpensTheChat() throws Exception {
        twoUsers("13900000091", "13900000092");
        peer.send(myHx, "看通知");
        Screens.waitFor(() -> EMChatManager.getInstance().getConversation(peer.hx).getMsgCount() == 1);

        // onNotificationClick returns the intent a tap on the notification would start; it opens
        // the chat on the peer.
        Intent intent = app().getImManager().onNotificationClick(EMChatManager.getInstance().getConversation(peer.hx).getLastMessage());
        ChatActivity chat = (ChatActivity) Screens.start(intent);
        assertTrue(Screens.texts(chat).contains("看通知"));
        assertEquals(peer.hx, chat.destUserName);
    }

    @Test
    public void loggingOutStopsDelivery() throws Exception {
        twoUsers("13900000101", "13900000102");
        peer.send(myHx, "第一条");
        Screens.waitFor(() -> EMChatManager.getInstance().getAllConversations().size() == 1);

        // Logs out the whole account, not just the IM, before the peer sends again.
        app().getAccountManager().logout();
        String late = peer.send(myHx, "第二条");
        long until = System.currentTimeMillis() + 2500;
        // A delivery that should never happen gives nothing to wait for, so the looper idles for a
        // fixed 2.5 seconds instead.
        Screens.waitFor(() -> System.currentTimeMillis() > until);
        assertTrue(EMChatManager.getInstance().getAllConversations().isEmpty());
        // The relay's deliveries must not include the late message's id, so it never reached the
        // app.
        peer.fetch().getAsJsonArray("deliveries").forEach(e -> assertFalse(e.toString().contains(late)));
    }
}
