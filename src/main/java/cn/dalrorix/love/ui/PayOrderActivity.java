/*
 * Reads the order map once in onCreate and keeps it in a field that both the display and pay use.
 * Each button calls pay with its own channel. pay runs a task that first registers the order on
 * the server for that channel, then asks PayStandIn.pay whether the order was paid. That answer
 * decides whether the screen finishes or stays open.
 */
package cn.dalrorix.love.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.R;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.Toaster;

import com.payment.PayStandIn;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * Shows the order from the "order" extra (totalFee, flowerNum, vipTime, actId) and pays it by
 * Alipay or WeChat Pay: the order is created on the server, then handed to the payment SDK. A paid
 * order returns RESULT_OK to the screen that asked; an unpaid one keeps this screen open.
 */
public class PayOrderActivity extends BaseActivity {

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.pay_tv_fee) TextView feeTextView;
    @InjectView(R.id.pay_tv_flower) TextView flowerTextView;
    @InjectView(R.id.pay_tv_vip) TextView vipTextView;

    @Inject RestServiceProvider restServiceProvider;

    private HashMap<String, String> order;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);

        setUpToolbar(toolbar);

        // The intent must carry this extra as a HashMap of strings; the same map is later sent to
        // the server and to the payment call.
        order = (HashMap<String, String>) getIntent().getSerializableExtra("order");
        feeTextView.setText(getString(R.string.value_total_fee, order.get("totalFee")));
        showIfSet(flowerTextView, R.string.value_flower_num, order.get("flowerNum"));
        showIfSet(vipTextView, R.string.value_vip_time, order.get("vipTime"));
    }

    private void showIfSet(TextView textView, int format, String value) {
        // An empty or missing value hides the line. For example, an order with flowerNum "" and
        // vipTime "30" shows only the fee and VIP lines.
        textView.setVisibility(Strings.notEmpty(value) ? View.VISIBLE : View.GONE);
        textView.setText(getString(format, value));
    }

    @OnClick(R.id.pay_b_alipay)
    public void handleAliPay(View view) {
        pay(PayStandIn.ALIPAY);
    }

    @OnClick(R.id.pay_b_weixin)
    public void handleWeixinPay(View view) {
        pay(PayStandIn.WEIXIN);
    }

    void pay(final String channel) {
        showProgressDialog();
        new SafeAsyncTask<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Any channel other than WEIXIN takes the Alipay order call. If the order call
                // fails, the task stops here before payment starts.
                checked(PayStandIn.WEIXIN.equals(channel) ? restServiceProvider.orderWeixinPay(order)
                        : restServiceProvider.orderAliPay(order));
                return PayStandIn.pay(channel, order);
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                // A RetrofitError means the order request itself failed and gets the generic order
                // failure text. Any other exception shows its cause's message, or its own message
                // when no cause is set.
                if (!(e instanceof RetrofitError)) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    Toaster.showLong(PayOrderActivity.this, cause.getMessage());
                    return;
                }
                Toaster.showLong(PayOrderActivity.this, R.string.message_failed_order);
            }

            @Override
            public void onSuccess(Boolean paid) {
                // RESULT_OK is returned only for a paid order. When the order is unpaid, no result
                // is set and the user can try again from this screen.
                if (paid) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toaster.showLong(PayOrderActivity.this, R.string.message_unpaid);
                }
            }

            @Override
            protected void onFinally() throws RuntimeException {
                hideProgressDialog();
            }
        }.execute();
    }
}
