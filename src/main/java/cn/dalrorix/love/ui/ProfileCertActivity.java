/*
 * Drives an identity-certification flow. A click on the certification view sends an ID request to
 * the REST service, and the status code in the server's reply picks the next screen. Code 200
 * opens a validation screen and 602 opens a payment screen; each reports back through
 * onActivityResult under its own request code. A successful payment repeats the request with the
 * fee flag "1", and a successful validation ends this screen with RESULT_OK. A progress dialog is
 * shown for each request until the task's finally hook hides it.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.R;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Toaster;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class ProfileCertActivity extends BaseActivity {

    /**
     * onActivityResult uses these codes to tell which started screen is reporting back, so they
     * must differ for the switch to route each result.
     */
    public static final int REQUEST_CODE_PAY = 1;
    public static final int REQUEST_CODE_VALIDATE = 2;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    RestServiceProvider restServiceProvider;

    /**
     * Total fee sent to the payment screen, as a string, in the order map.
     */
    private final static String cerFee = "5";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_cert);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_PAY:
                if (resultCode == RESULT_OK) {
                    // After payment the request is sent again with flag "1", which call() maps to
                    // the one-argument idReq.
                    requestIdCert("1");
                }
                break;
            case REQUEST_CODE_VALIDATE:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.cert_id)
    public void handleIdCert(View view) {
        // 后台对非已实名人士会提示支付
        requestIdCert("");
    }

    void requestIdCert(final String feeFlag) {
        showProgressDialog();
        new SafeAsyncTask<RestResponse>() {
            @Override
            public RestResponse call() throws Exception {
                // Only the exact string "1" selects the fee-flag overload; the empty flag from a
                // click uses the no-argument call.
                return "1".equals(feeFlag) ? restServiceProvider.idReq(feeFlag)
                        : restServiceProvider.idReq();
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                // For errors that are not Retrofit errors, the toast shows the cause's message, or
                // the error's own message when there is no cause. Retrofit errors fall through to
                // the generic failure text.
                if (!(e instanceof RetrofitError)) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(ProfileCertActivity.this, cause.getMessage());
                        return;
                    }
                }
                Toaster.showLong(ProfileCertActivity.this, R.string.message_failed_id_req);
            }

            @Override
            public void onSuccess(RestResponse response) {
                RestResponse.Status status = response.getStatus();
                switch (status.getCode()) {
                    case 200:
                        Toaster.showLong(ProfileCertActivity.this, "next step");
                        Intent intent = new Intent(ProfileCertActivity.this, IdValidateActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_VALIDATE);
                        break;
                    case 601:
                        Toaster.showLong(ProfileCertActivity.this, R.string.message_already_id_certed);
                        finish();
                        break;
                    case 602:
                        // 需要支付
                        HashMap<String, String> order = new HashMap<>(4);
                        order.put("totalFee", cerFee);

                        Intent orderIntent = new Intent(ProfileCertActivity.this, PayOrderActivity.class);
                        orderIntent.putExtra("order", order);
                        startActivityForResult(orderIntent, REQUEST_CODE_PAY);
                        break;
                    default:
                        Toaster.showLong(ProfileCertActivity.this, R.string.message_failed_id_req);
                        break;
                }
            }

            @Override
            protected void onFinally() throws RuntimeException {
                hideProgressDialog();
            }
        }.execute();
    }
}
