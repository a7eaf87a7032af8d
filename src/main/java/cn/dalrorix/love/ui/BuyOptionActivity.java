/*
 * Shows the purchase options fetched from the server and carries out the one the user taps.
 * onCreate starts a loader whose background load calls buyOptions. onLoadFinished either stores
 * the list and builds the adapter, or shows a toast and finishes. Each row's button goes to
 * handleBuy, which, by option type, opens PayOrderActivity, posts a praise, or sends a WeChat
 * share. The shareType field and the static shared flag link a share to its server report in
 * onResume. A successful payment, praise or share report sets RESULT_OK and closes the activity.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.core.BuyOption;
import cn.dalrorix.love.rest.BuyOptionsResponse;
import cn.dalrorix.love.rest.RestException;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.ImageUtils;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.ThrowableLoader;
import cn.dalrorix.love.util.Toaster;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class BuyOptionActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<BuyOptionsResponse> {
    /**
     * Request codes matched in onActivityResult. handleBuy starts payment with REQUEST_CODE_PAY,
     * and onActivityResult maps the two share codes to share types "2" and "3".
     */
    public static final int REQUEST_CODE_PAY = 10;
    public static final int REQUEST_CODE_PRAISE = 20;
    public static final int REQUEST_CODE_SHARE_WEIXIN = 30;
    public static final int REQUEST_CODE_SHARE_FRIENDS = 31;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.buy_option_lv_items)
    ListView buyOptionsListView;

    @Inject
    RestServiceProvider restServiceProvider;

    private IWXAPI api;
    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    /**
     * Set only in onLoadFinished. The adapter built in refreshViews reads this list on every call,
     * so it must be non-null before refreshViews runs.
     */
    List<BuyOption> buyOptions;

    /**
     * Public and static, so it can be read and written without an activity instance. This class
     * only clears it: in postWXReq before a share, and in onResume after reporting one.
     */
    public static boolean shared = false;

    /**
     * Holds the type of the last share tapped. In postWXReq, "2" picks a chat session (a WeChat
     * group) and "3" the timeline (Moments), and onResume sends this same value to the server.
     */
    private String shareType = "2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_option);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // If no loader exists yet under this id, the loader manager calls onCreateLoader and later
        // delivers the result to onLoadFinished.
        getSupportLoaderManager().initLoader(Constants.Loader.LOADER_ID_BUY_OPTION, null, this);
    }

    @Override
    public Loader<BuyOptionsResponse> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<BuyOptionsResponse>(this, null) {
            @Override
            public BuyOptionsResponse loadData() throws Exception {
                BuyOptionsResponse response = restServiceProvider.buyOptions();

                RestResponse.Status status = response.getStatus();

                // A response with any code other than 200 is thrown as a RestException carrying
                // the server's message, instead of being returned as data.
                if (status.getCode() != 200) {
                    throw new RestException(status.getMessage());
                }
                return response;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<BuyOptionsResponse> loader, BuyOptionsResponse data) {
        // A null result, or a non-null return from the ThrowableLoader's clearException, counts as
        // failure. The user gets a toast and the activity closes without showing the list.
        if (data == null || (loader instanceof ThrowableLoader && ((ThrowableLoader) loader).clearException() != null)) {
            Toaster.showLong(BuyOptionActivity.this, R.string.message_failed_load_buy_options);
            finish();
            return;
        }

        buyOptions = data.getOptions();

        refreshViews();
    }

    @Override
    public void onLoaderReset(Loader<BuyOptionsResponse> loader) {

    }

    void refreshViews() {
        // A new adapter is built on each call. It reads the buyOptions field, so getCount and
        // getView reflect the list stored last.
        buyOptionsListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return buyOptions.size();
            }

            @Override
            public Object getItem(int position) {
                return buyOptions.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final BuyOption option = buyOptions.get(position);
                ViewHolder holder;
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.listitem_buy_option, parent, false);
                    holder = new ViewHolder();
                    holder.titleTextView = (TextView) convertView.findViewById(R.id.buy_option_tv_title);
                    holder.buyButton = (Button) convertView.findViewById(R.id.buy_option_b_buy);
                    // The listener is attached once, when the row is inflated, and takes the
                    // option from the button's tag. That tag is reset on every bind below, so a
                    // recycled row acts on the option it now shows.
                    holder.buyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleBuy((BuyOption) v.getTag());
                        }
                    });
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.buyButton.setTag(option);
                holder.titleTextView.setText(option.getOptionTitle());
                // Types 1 to 4 and 8 show buy, 5 shows praise, and 6 and 7 show share, matching
                // the cases in handleBuy. Any other type leaves the button text as it was.
                switch (option.getOptionType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 8:
                        holder.buyButton.setText(R.string.buy);
                        break;
                    case 5:
                        holder.buyButton.setText(R.string.praise);
                        break;
                    case 6:
                        holder.buyButton.setText(R.string.share);
                        break;
                    case 7:
                        holder.buyButton.setText(R.string.share);
                        break;
                    default:
                        break;
                }

                return convertView;
            }

            class ViewHolder {
                public TextView titleTextView;
                public Button buyButton;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A flagged share is reported with the type of the last share tap. The flag is then
        // cleared so later resumes do not report it again.
        if (shared) {

            postShare(shareType);

            shared = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful payment passes RESULT_OK back to the caller and closes. Praise and share
        // results trigger the matching server call. Non-OK results and unknown codes are ignored.
        switch (requestCode) {
            case REQUEST_CODE_PAY:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, null);
                    finish();
                }
                break;
            case REQUEST_CODE_PRAISE:
                if (resultCode == RESULT_OK) {
                    postPraise();
                }
                break;
            case REQUEST_CODE_SHARE_WEIXIN:
                if (resultCode == RESULT_OK) {
                    postShare("2");
                }
                break;
            case REQUEST_CODE_SHARE_FRIENDS:
                if (resultCode == RESULT_OK) {
                    postShare("3");
                }
                break;
            default:
                break;
        }
    }

    void handleBuy(final BuyOption option) {
        switch (option.getOptionType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 8:
            	// The four values go to PayOrderActivity as one map under "order", and the same
            	// map is logged as the "purchase" event. For example, perFee 30, flowerNum 5 and
            	// actId 2 are stored as the strings "30", "5" and "2".
            	HashMap<String, String> order = new HashMap<String, String>(4);
                order.put("totalFee", String.valueOf(option.getPerFee()));
                order.put("flowerNum", String.valueOf(option.getFlowerNum()));
                order.put("vipTime", option.getVipTimep());
                order.put("actId", String.valueOf(option.getActId()));
                Intent intent = new Intent(this, PayOrderActivity.class);
                intent.putExtra("order", order);
                startActivityForResult(intent, REQUEST_CODE_PAY);
                MobclickAgent.onEvent(BuyOptionActivity.this, "purchase", order);
                break;
            case 5:
                postPraise();
                break;
            case 6:
            	// shareType must be set before postWXReq. Its onSuccess reads the field later to
            	// choose the scene, and onResume sends the same field to the server.
            	shareType = "2";
            	postWXReq();
            	HashMap<String, String> shareweixin = new HashMap<String, String>();
            	shareweixin.put("type", "sharetoweixin");
            	MobclickAgent.onEvent(BuyOptionActivity.this, "buyshare", shareweixin);
                break;
            case 7:
            	shareType = "3";
            	postWXReq();
            	HashMap<String, String> sharefriend = new HashMap<String, String>();
            	sharefriend.put("type", "sharetofriend");
            	MobclickAgent.onEvent(BuyOptionActivity.this, "buyshare", sharefriend);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog, calls praise in the background, and hides the dialog in onFinally.
     * It is reached from a type-5 tap and from a REQUEST_CODE_PRAISE result.
     */
    void postPraise() {
        showProgressDialog();
        new SafeAsyncTask<RestResponse>() {
            @Override
            public RestResponse call() throws Exception {
                return restServiceProvider.praise();
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                // A failure that is not a RetrofitError first shows its cause's message, or its
                // own message when it has no cause. Every failure then shows the generic praise
                // failure message.
                if(!(e instanceof RetrofitError)) {
                    final Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(BuyOptionActivity.this, cause.getMessage());
                    }
                }
                Toaster.showLong(BuyOptionActivity.this, R.string.message_failed_praise);
            }

            @Override
            public void onSuccess(RestResponse profileResponse) {
                RestResponse.Status status = profileResponse.getStatus();
                // 200 returns RESULT_OK and closes. 805 shows its own already-praised message. Any
                // other code shows the server's message and leaves the activity open.
                switch (status.getCode()) {
                    case 200:
                        setResult(RESULT_OK, null);
                        finish();
                        break;
                    case 805:
                        Toaster.showLong(BuyOptionActivity.this, R.string.message_already_praise);
                        break;
                    default:
                        Toaster.showLong(BuyOptionActivity.this, status.getMessage());
                }
            }

            @Override
            protected void onFinally() throws RuntimeException {
                hideProgressDialog();
            }
        }.execute();
    }

    /**
     * The parameter shadows the shareType field, so the request sends the value passed in.
     * onResume passes the field, while onActivityResult passes a fixed "2" or "3".
     */
    void postShare(final String shareType) {
        showProgressDialog();
        new SafeAsyncTask<RestResponse>() {
            @Override
            public RestResponse call() throws Exception {
                return restServiceProvider.share(shareType);
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                if(!(e instanceof RetrofitError)) {
                    final Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(BuyOptionActivity.this, cause.getMessage());
                    }
                }
                Toaster.showLong(BuyOptionActivity.this, R.string.message_failed_share);
            }

            @Override
            public void onSuccess(RestResponse profileResponse) {
                RestResponse.Status status = profileResponse.getStatus();
                // Only 200 counts as success. Any other code shows the server's message and keeps
                // the activity open.
                switch (status.getCode()) {
                    case 200:
                        setResult(RESULT_OK, null);
                        finish();
                        break;
                    default:
                        Toaster.showLong(BuyOptionActivity.this, status.getMessage());
                }
            }

            @Override
            protected void onFinally() throws RuntimeException {
                hideProgressDialog();
            }
        }.execute();
    }
    
    /**
     * Clears the shared flag and registers a fresh WeChat API handle in the api field. It then
     * builds the message in the background and sends it in onSuccess. No progress dialog is shown
     * here, so onFinally has nothing to undo.
     */
    void postWXReq() {
    	shared = false;
    	// 微信参数
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        api.registerApp(WX_APP_ID);
        new SafeAsyncTask<SendMessageToWX.Req>() {
            @Override
            public SendMessageToWX.Req call() throws Exception {
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                WXMediaMessage msg = new WXMediaMessage();
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://news.sohu.com/";
                msg.mediaObject = webpage;
                // The launcher icon is converted to bytes for the thumbnail, and the title is the
                // app's label from the package manager. getApplicationInfo throws
                // NameNotFoundException when the package is not found, and call() lets that
                // exception propagate.
                msg.thumbData = ImageUtils.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), true);
                String packageName = getPackageName();
    			String applicationName = (String) getPackageManager().getApplicationLabel(getPackageManager().getApplicationInfo(packageName, 0));
                msg.title = applicationName;
                msg.description = "来自"+" "+"的分享";
                // The current time in milliseconds serves as the transaction id, so requests made
                // at different milliseconds get distinct ids.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                return req;
            }
            
            @Override
            protected void onException(Exception e) throws RuntimeException {
                if(!(e instanceof RetrofitError)) {
                    final Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(BuyOptionActivity.this, cause.getMessage());
                    }
                }
                Toaster.showLong(BuyOptionActivity.this, R.string.message_failed_share);
            }

            @Override
            public void onSuccess(SendMessageToWX.Req req) {
                // The scene comes from the shareType field when the message is ready, not from its
                // value when postWXReq was called. A value other than "2" or "3" leaves the
                // request's default scene.
                if(shareType.equals("3")){
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }else if(shareType.equals("2")){
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }
                api.sendReq(req);
            }

            @Override
            protected void onFinally() throws RuntimeException {
            }
        }.execute();

    }
}
