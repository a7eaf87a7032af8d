/*
 * Checks sharing from another user's profile. The profile's share button opens RecommendActivity,
 * whose timeline button sends a request recorded in the WeChat log that BuyOptionActivityTest
 * keeps. An answer to that share must not count as the share BuyOptionActivity rewards.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import org.junit.Test;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;
import cn.dalrorix.love.core.UserBrief;

import static cn.dalrorix.love.ui.BuyOptionActivityTest.lastWeixinLog;
import static cn.dalrorix.love.ui.BuyOptionActivityTest.weixinAnswer;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RecommendActivityTest extends WithServer {

    @Test
    public void profileIsSharedToMoments() throws Exception {
        signIn("13900001301", "5");
        String other = server.addUser("13900001302", "secret", "6");
        // The dest_user extra is parsed from JSON holding only the user id.
        Intent open = new Intent(app(), UserProfileActivity.class)
                .putExtra("dest_user", new Gson().fromJson("{\"userId\":" + other + "}", UserBrief.class));
        Activity profile = Screens.start(open);
        Screens.waitFor(() -> Screens.texts(profile).contains("用户" + other));
        profile.findViewById(R.id.user_share).performClick();

        Activity recommend = Screens.next(profile);
        assertTrue(Screens.texts(recommend).contains("用户" + other + "："));
        recommend.findViewById(R.id.recommend_b_timeline).performClick();
        // Polls the log because sending can finish after the click. The request must target the
        // timeline scene and link to the local server's share page for that user.
        Screens.waitFor(() -> lastWeixinLog().startsWith("sendReq"));
        String sent = lastWeixinLog();
        assertTrue(sent, sent.contains("scene=" + SendMessageToWX.Req.WXSceneTimeline));
        assertTrue(sent, sent.contains(server.endpoint() + "/share/" + other));
    }

    @Test
    public void answeredProfileShareEarnsNoBuyShare() throws Exception {
        waitForStart();
        // An answer whose transaction carries the recommend prefix must leave
        // BuyOptionActivity.shared false.
        Screens.start(weixinAnswer(RecommendActivity.TRANSACTION + "1"));
        assertFalse(BuyOptionActivity.shared);
    }
}
