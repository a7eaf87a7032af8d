package cn.dalrorix.love.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cn.dalrorix.love.ui.BuyOptionActivity;
import cn.dalrorix.love.ui.RecommendActivity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat starts this screen with its answer to a share. A share sent from BuyOptionActivity that
 * went through is marked there, and that screen reports it to the server when it resumes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WX_APP_ID, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && !String.valueOf(resp.transaction).startsWith(RecommendActivity.TRANSACTION)) {
            BuyOptionActivity.shared = true;
        }
    }
}
