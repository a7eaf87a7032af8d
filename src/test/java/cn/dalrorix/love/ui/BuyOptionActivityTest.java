package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.payment.PayStandIn;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;
import cn.dalrorix.love.wxapi.WXEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h640dp")
public class BuyOptionActivityTest extends WithServer {
    /**
     * Incremented before each sign-in, so every test gets a phone no earlier test used; the first
     * one is 13900001101.
     */
    private static long phone = 13900001100L;
    private String userId;
    private ActivityController<BuyOptionActivity> controller;
    private BuyOptionActivity buy;

    @Before
    public void open() throws Exception {
        userId = signIn(String.valueOf(++phone), "5");
        controller = Robolectric.buildActivity(BuyOptionActivity.class).setup();
        buy = controller.get();
        // The list fills after loading. Six laid-out children mean tap can reach every row by its
        // child index.
        Screens.waitFor(() -> buy.buyOptionsListView.getChildCount() == 6);
    }

    @After
    public void unpaid() {
        // Without this reset, one test's paying answer would also pay the next test's orders.
        PayStandIn.answerForTests(null);
    }

    /** Taps the button of the row showing this option (0: 1朵鲜花, 1: 包月会员, 3: 给个好评, 4: 分享到微信群). */
    private void tap(int row) {
        buy.buyOptionsListView.getChildAt(row).findViewById(R.id.buy_option_b_buy).performClick();
    }

    static Intent started(Activity from) throws Exception {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call of started yields the
        // next activity launched, not the same one twice.
        Screens.waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }


    @Test
    public void buyOpensOrderThatStaysUnpaid() throws Exception {
        tap(1);
        Activity pay = Screens.start(started(buy));
        // Row 1, the monthly membership, opens an order of 30 yuan for 30 days.
        assertTrue(Screens.texts(pay).contains("金额：30 元"));
        assertTrue(Screens.texts(pay).contains("会员：30 天"));
        pay.findViewById(R.id.pay_b_weixin).performClick();
        String unpaid = pay.getString(R.string.message_unpaid);
        Screens.waitFor(() -> ShadowToast.showedToast(unpaid));
        assertFalse(pay.isFinishing());
        assertTrue(account().contains("\"flowerNum\":\"0\""));
    }

    @Test
    public void paidOrderIsCreditedAndClosesBuying() throws Exception {
        // The answer marks the user paid on the server before reporting success, so the account
        // then shows one flower.
        PayStandIn.answerForTests((channel, order) -> {
            server.paid(userId);
            return true;
        });
        tap(0);
        Intent request = started(buy);
        Activity pay = Screens.start(request);
        pay.findViewById(R.id.pay_b_alipay).performClick();
        Steps.returnResult(buy, pay);
        assertTrue(buy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
        assertTrue(account().contains("\"flowerNum\":\"1\""));
    }

    @Test
    public void praiseIsReportedAndClosesBuying() throws Exception {
        tap(3);
        // Praise opens no other screen; the buying screen finishes by itself with RESULT_OK.
        Screens.waitFor(buy::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
    }

    @Test
    public void groupShareGoesToWeixinChatAndIsReportedOnReturn() throws Exception {
        tap(4);
        Screens.waitFor(() -> lastWeixinLog().startsWith("sendReq"));
        // The WeChat SDK logs the request; the scene value shows the share goes to a chat, not to
        // moments.
        assertTrue(lastWeixinLog(), lastWeixinLog().contains("scene=" + SendMessageToWX.Req.WXSceneSession));

        // Pausing, starting WeChat's answer, then resuming repeats leaving for WeChat and
        // returning. The screen reports the share only when it resumes.
        controller.pause();
        Screens.start(weixinAnswer("1"));
        controller.resume();
        Screens.waitFor(buy::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
    }

    @Test
    public void recycledRowBuysItsOwnOption() throws Exception {
        // Row 0's view is passed in as convertView for position 1. Its button must then order
        // option 1, whose actId is "2", not row 0's option.
        View recycled = buy.buyOptionsListView.getAdapter().getView(1, buy.buyOptionsListView.getChildAt(0), buy.buyOptionsListView);
        recycled.findViewById(R.id.buy_option_b_buy).performClick();
        HashMap<?, ?> order = (HashMap<?, ?>) started(buy).getSerializableExtra("order");
        assertEquals("2", order.get("actId"));
    }

    static String lastWeixinLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WXAPI");
        // Returns an empty string until something is logged, so startsWith can be polled before
        // the first request.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    /** WeChat's answer that the share of this transaction went through, as WeChat starts the app with it. */
    static Intent weixinAnswer(String transaction) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = transaction;
        Bundle answer = new Bundle();
        // Writes the response into a bundle in the form WXEntryActivity's handleIntent reads from
        // its extras.
        resp.toBundle(answer);
        return new Intent(app(), WXEntryActivity.class).putExtras(answer);
    }

    private String account() throws Exception {
        // Returns the raw account JSON; tests look for flowerNum with a plain substring match.
        try (InputStream in = new URL(server.endpoint() + "/api/v1/user/account?userId=" + userId).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
