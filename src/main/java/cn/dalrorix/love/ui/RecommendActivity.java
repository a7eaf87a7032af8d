/*
 * Shows the picture and text passed in the intent and sends the intent's link to WeChat as a web
 * page message. Both buttons go through share, and the only difference between them is the scene:
 * a chat or Moments. The extras are read from the intent again on each share instead of being kept
 * in fields, so title, link and text always match what the screen was started with.
 */
package cn.dalrorix.love.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.R;
import cn.dalrorix.love.util.ImageUtils;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.wxapi.WXEntryActivity;

import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Shares a user ("sharePic", "shareUrl", "shareInfo") through WeChat, to a chat or to Moments.
 */
public class RecommendActivity extends BaseActivity {

    /** Begins the transaction of each share sent from here, so WXEntryActivity can tell them from BuyOptionActivity's. */
    public static final String TRANSACTION = "recommend";

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.recommend_iv_pic) ImageView picImageView;
    @InjectView(R.id.recommend_tv_info) TextView infoTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);

        setUpToolbar(toolbar);

        String pic = getIntent().getStringExtra("sharePic");
        // Without a picture URL the ImageView keeps what the layout gives it; Picasso loads the
        // image off the main thread and sets it when done.
        if (Strings.notEmpty(pic)) {
            Picasso.with(this).load(pic).into(picImageView);
        }
        infoTextView.setText(getIntent().getStringExtra("shareInfo"));
    }

    @OnClick(R.id.recommend_b_session)
    public void handleShareSession(View view) {
        share(SendMessageToWX.Req.WXSceneSession);
    }

    @OnClick(R.id.recommend_b_timeline)
    public void handleShareTimeline(View view) {
        share(SendMessageToWX.Req.WXSceneTimeline);
    }

    void share(int scene) {
        // A new API object is created and registered with the app id on every tap, so nothing is
        // kept between shares.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WXEntryActivity.WX_APP_ID, false);
        api.registerApp(WXEntryActivity.WX_APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getIntent().getStringExtra("shareUrl");
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        // The app name is the message title and the "shareInfo" extra is its description, the same
        // text shown on screen.
        msg.title = getString(R.string.app_name);
        msg.description = getIntent().getStringExtra("shareInfo");
        // The launcher icon, turned into bytes, is the thumbnail sent with the link.
        msg.thumbData = ImageUtils.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix makes each transaction distinct: a share at 12345 ms gets
        // "recommend12345".
        req.transaction = TRANSACTION + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
