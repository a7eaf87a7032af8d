/*
 * Screen for sending a message to another user, either to join a date or to send a cognize
 * request. onCreate reads the target user, dateId and tag from the Intent, shows the target's head
 * image and name, starts a loader that fetches the current account so its flower count can be
 * displayed, and builds the seven show-info choices. The options menu opens ChoiceListActivity to
 * change which choices are checked. handleSend picks the message and toSend runs a single
 * SafeAsyncTask. Tag "1" calls joinDate; any other tag first posts the show-info set once and then
 * calls cognize. A 901 reply on that path opens BuyOptionActivity, and a RESULT_OK on return runs
 * toSend again.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.core.User;
import cn.dalrorix.love.core.UserBase;
import cn.dalrorix.love.rest.RestException;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.rest.UserResponse;
import cn.dalrorix.love.ui.adapter.TextWatcherAdapter;
import cn.dalrorix.love.util.LineEditText;
import cn.dalrorix.love.util.Ln;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.ThrowableLoader;
import cn.dalrorix.love.util.Toaster;

import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class CognizeActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks<UserResponse> {

    /**
     * Request codes that tell onActivityResult which launched activity is returning: the show-info
     * chooser or the purchase screen.
     */
    public static final int REQUEST_CODE_SHOW_INFO = 1;
    public static final int REQUEST_CODE_PAY = 2;

    @Inject
    EventBus eventBus;
    @Inject
    RestServiceProvider restServiceProvider;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.cognize_iv_head)
    ImageView headImageView;
    @InjectView(R.id.cognize_tv_name)
    TextView nameTextView;
    @InjectView(R.id.cognize_et_message)
    LineEditText messageEditText;
    @InjectView(R.id.cognize_tv_account)
    TextView accountTextView;
    @InjectView(R.id.cognize_b_send)
    Button sendButton;
    @InjectView(R.id.root)
    LinearLayout mRoot;


    /**
     * Read from the "dest_user" extra; onCreate dereferences it immediately, so that extra must be
     * present.
     */
    UserBase destUser;
    /**
     * showInfoNames and showInfoKeys are parallel lists, where label i describes key i, and
     * checkedIndexes holds positions into both.
     */
    ArrayList<CharSequence> showInfoNames;
    List<String> showInfoKeys;
    int[] checkedIndexes;
    User userAccount;
    /**
     * Non-null while a join or cognize request is running; each task's onFinally sets it back to
     * null.
     */
    SafeAsyncTask<RestResponse> cognizeTask;
    /**
     * Captured in handleSend and reused unchanged when toSend is repeated after a payment.
     */
    String message;
    /**
     * Set once showInfoSet has succeeded, so a resend after payment only repeats the cognize call.
     */
    boolean submittedShowInfo = false;
    /**
     * Defaults to 0 when the Intent has no "dateId" extra.
     */
    long dateId = 0;
    /**
     * Replaced in onCreate by the "tag" extra. If that extra is missing it becomes null, and
     * "1".equals(null) is false, so the cognize path is taken.
     */
    String tag = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cognize);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //监听键盘的弹出
        controlKeyboardLayout(mRoot, sendButton);

        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is missing, and the getHeadSculpture
        // call below would then throw.
        destUser = (UserBase) intent.getSerializableExtra("dest_user");
        dateId = intent.getLongExtra("dateId", 0);
        tag = intent.getStringExtra("tag");

        String url = destUser.getHeadSculpture();
        // The head image is loaded only for a non-empty URL; otherwise the image view keeps
        // whatever the layout gave it.
        if (!Strings.isEmpty(url)) {
            Picasso.with(this).load(url).into(headImageView);
        }

        nameTextView.setText(destUser.getNickName());

        // A hardware Enter key-down sends the message, but only while the send button is enabled;
        // other keys are left unhandled for the editor.
        messageEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                if (event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER
                        && sendButton.isEnabled()) {
                    handleSend(sendButton);
                    handled = true;
                }
                return handled;
            }
        });
        // The soft keyboard's Done action triggers the same send as the button.
        messageEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE && sendButton.isEnabled()) {
                    handleSend(sendButton);
                    handled = true;
                }
                return handled;
            }
        });
        messageEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sendButton.setEnabled(true);
        // Starts the account loader; its result arrives in onLoadFinished, which either fills the
        // flower count or closes the screen.
        getSupportLoaderManager().initLoader(Constants.Loader.LOADER_ID_COGNIZE, null, this);
        // Must run before the options menu can be used, because the menu handler passes
        // showInfoNames and checkedIndexes to the chooser.
        initShowInfos();
    }

    /**
     * 监听键盘，如果弹出
     * 则滚动root使scrollToView显示在可见区域底部
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        // The listener is called on every layout pass of root's view tree, so it also resets the
        // scroll when the keyboard closes.
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Filled with the window's visible frame; its bottom edge is the top of
                        // whatever covers the window, such as the keyboard.
                        Rect rect = new Rect();
                        // 获取root在窗体的可视区域
                        root.getWindowVisibleDisplayFrame(rect);
                        // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                        int rootInvisibleHeight = root.getRootView()
                                .getHeight() - rect.bottom;
                        // 若不可视区域高度大于100，则键盘显示
                        if (rootInvisibleHeight > 100) {
                            int[] location = new int[2];
                            // 获取scrollToView在窗体的坐标
                            scrollToView.getLocationInWindow(location);
                            // 计算root滚动高度，使scrollToView在可见区域的底部
                            int scrollHeight = (location[1] + scrollToView
                                    .getHeight()) - rect.bottom;

                            // Example: a root view 1920 tall with a visible bottom of 1200 gives
                            // 720 hidden, which exceeds the threshold. A button at y 1100 with
                            // height 150 then gives 1250 - 1200 = 50, so root scrolls up by 50.
                            // The value is negative when the button is already above the visible
                            // bottom.
                            root.scrollTo(0, scrollHeight);
                        } else {
                            // 键盘隐藏
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.cognize, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.cagnize_show_info:
                // The chooser gets the labels, the current selection and multiple-choice mode, and
                // answers under REQUEST_CODE_SHOW_INFO.
                Intent intent = new Intent(this, ChoiceListActivity.class);
                intent.putCharSequenceArrayListExtra("choices", showInfoNames);
                intent.putExtra("checked_indexes", checkedIndexes);
                intent.putExtra("choice_mode", ListView.CHOICE_MODE_MULTIPLE);
                startActivityForResult(intent, REQUEST_CODE_SHOW_INFO);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SHOW_INFO:
                // The result code is not checked here. The selection is replaced only when the
                // returned data contains an index array, so returning without data keeps the
                // previous selection. An empty array clears every choice.
                if (data != null) {
                    int[] indexes = data.getIntArrayExtra("checked_indexes");
                    if (indexes != null) {
                        checkedIndexes = indexes;
                    }
                }
                break;
            case REQUEST_CODE_PAY:
                // Only a successful purchase resends. toSend reuses the stored message and, once
                // showInfoSet has succeeded, skips it.
                if (resultCode == RESULT_OK) {
                    toSend();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Loader<UserResponse> onCreateLoader(int id, Bundle args) {
        // loadData converts a non-200 status into a RestException, so the loader reports an
        // exception instead of returning the response.
        return new ThrowableLoader<UserResponse>(this, null) {

            @Override
            public UserResponse loadData() throws Exception {
                UserResponse response = restServiceProvider.account();
                RestResponse.Status status = response.getStatus();
                if (status.getCode() != 200) {
                    throw new RestException(status.getMessage());
                }
                return response;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<UserResponse> loader, UserResponse data) {
        // A null result, or a non-null value from clearException, toasts the failure and closes
        // the screen, because the account is needed to show the flower count.
        if (data == null || (loader instanceof ThrowableLoader
                && ((ThrowableLoader) loader).clearException() != null)) {
            Toaster.showLong(this, R.string.message_failed_load_user_account);
            finish();
        } else {
            // userAccount must be set before refreshViews, which reads it.
            userAccount = data.getUser();
            refreshViews();
        }
    }

    @Override
    public void onLoaderReset(Loader<UserResponse> loader) {

    }

    void refreshViews() {
        String flowerNum = userAccount.getFlowerNum();
        // An empty flower count is shown as 0 in the same format string.
        if (Strings.notEmpty(flowerNum)) {
            accountTextView.setText(getString(R.string.value_flower, flowerNum));
        } else {
            accountTextView.setText(getString(R.string.value_flower, 0));
        }
    }

    /**
     * Labels and keys are added in the same order, so index 0 pairs label_height with "height" and
     * index 6 pairs label_dest_tags with "destTags".
     */
    private void initShowInfos() {
        showInfoNames = new ArrayList<>(7);
        showInfoNames.add(getString(R.string.label_height));
        showInfoNames.add(getString(R.string.label_weight));
        showInfoNames.add(getString(R.string.label_profession));
        showInfoNames.add(getString(R.string.label_income));
        showInfoNames.add(getString(R.string.label_my_tags));
        showInfoNames.add(getString(R.string.label_dest_age_range));
        showInfoNames.add(getString(R.string.label_dest_tags));

        showInfoKeys = new ArrayList<>(7);
        showInfoKeys.add("height");
        showInfoKeys.add("weight");
        showInfoKeys.add("profession");
        showInfoKeys.add("income");
        showInfoKeys.add("myTags");
        showInfoKeys.add("destAge");
        showInfoKeys.add("destTags");

        // Every choice starts checked: checkedIndexes begins as {0, 1, 2, 3, 4, 5, 6}.
        checkedIndexes = new int[7];
        for (int i = 0; i < 7; i++) {
            checkedIndexes[i] = i;
        }
    }

    @OnClick(R.id.cognize_b_send)
    public void handleSend(View v) {
        // A non-null cognizeTask means a cognize or join request is still running; further taps
        // are ignored until onFinally clears it.
        if (cognizeTask == null) {
            // An empty message falls back to the field's hint text.
            message = messageEditText.getText().toString();
            if (Strings.isEmpty(message)) {
                message = messageEditText.getHint().toString();
            }
            toSend();

        }
    }

    void toSend() {
        // The progress dialog stays up until the running task's onFinally hides it.
        showProgressDialog();
        //参加约会
        if ("1".equals(tag)) {
            // Join-date path, used only when tag is exactly "1".
            cognizeTask = new SafeAsyncTask<RestResponse>() {

                @Override
                public RestResponse call() throws Exception {
                    RestResponse r = restServiceProvider.joinDate(dateId, message);
                    RestResponse.Status status = r.getStatus();
                    if (status.getCode() != 200) {
                        // Status 901 also opens BuyOptionActivity, but with plain startActivity.
                        // No REQUEST_CODE_PAY result comes back, so this path does not resend
                        // automatically. The RestException thrown next still sends the status
                        // message to onException.
                        if (status.getCode() == 901) {
                            //需要充值，跳转到购买virtual货币界面
                            Toaster.showLong(CognizeActivity.this, status.getMessage());
                            Intent intent = new Intent(CognizeActivity.this, BuyOptionActivity.class);
                            startActivity(intent);
                        }
                        throw new RestException(status.getMessage());
                    }
                    return r;
                }

                @Override
                protected void onException(Exception e) throws RuntimeException {
                    // A RetrofitError produces no toast here. Any other exception shows its
                    // cause's message, or its own message when it has no cause.
                    if (!(e instanceof RetrofitError)) {
                        Throwable cause = e.getCause() != null ? e.getCause() : e;
                        if (cause != null) {
                            Toaster.showLong(CognizeActivity.this, cause.getMessage());
                        }
                    }
                }

                @Override
                public void onSuccess(RestResponse response) {
                    // Only a 200 reply reaches onSuccess, because call throws on every other
                    // status.
                    Toaster.showLong(CognizeActivity.this, R.string.message_success_join_date);
                    finish();
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    hideProgressDialog();
                    // Clearing the task lets handleSend accept taps again, whether the request
                    // succeeded or failed.
                    cognizeTask = null;
                }
            };
            cognizeTask.execute();
            //加好友
        } else {
            cognizeTask = new SafeAsyncTask<RestResponse>() {

                @Override
                public RestResponse call() throws Exception {
                    // Example: checkedIndexes {0, 4} posts {"height": "1", "myTags": "1"}. A
                    // non-200 reply throws before cognize runs and leaves submittedShowInfo false,
                    // so the next send posts the set again.
                    if (!submittedShowInfo) {
                        final Map<String, String> map = new HashMap<>(checkedIndexes.length);
                        //将选中的索引映射为后台的key
                        for (int i : checkedIndexes) {
                            map.put(showInfoKeys.get(i), "1");
                        }
                        RestResponse.Status status = restServiceProvider.showInfoSet(destUser.getUserId(), map).getStatus();
                        if (status.getCode() != 200) {
                            throw new RestException(status.getMessage());
                        }
                        submittedShowInfo = true;
                    }
                    // The cognize status is not checked here; onSuccess branches on it instead.
                    return restServiceProvider.cognize(destUser.getUserId(), message);
                }

                @Override
                protected void onException(Exception e) throws RuntimeException {
                    Ln.d("failed to login!");
                    // Unlike the join path, a RetrofitError falls through to the generic failure
                    // toast.
                    if (!(e instanceof RetrofitError)) {
                        Throwable cause = e.getCause() != null ? e.getCause() : e;
                        if (cause != null) {
                            Toaster.showLong(CognizeActivity.this, cause.getMessage());
                            return;
                        }
                    }
                    Toaster.showLong(CognizeActivity.this, R.string.message_failed_send_cognize_request);
                }

                @Override
                public void onSuccess(RestResponse response) {
                    RestResponse.Status status = response.getStatus();
                    // 200 shows success and closes the screen. 901 opens BuyOptionActivity under
                    // REQUEST_CODE_PAY so that a paid return resends. Any other code shows the
                    // failure message and closes the screen.
                    switch (status.getCode()) {
                        case 200:
                            Toaster.showLong(CognizeActivity.this, R.string.message_success_send_cognize_request);
                            finish();
                            break;
                        case 901:
                            //余额不足
                            Toaster.showLong(CognizeActivity.this, status.getMessage());
                            Intent intent = new Intent(CognizeActivity.this, BuyOptionActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_PAY);
                            break;
                        default:
                            Toaster.showLong(CognizeActivity.this, R.string.message_failed_send_cognize_request);
                            finish();
                            break;
                    }
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    hideProgressDialog();
                    // Clearing the task here lets the resend triggered after payment start a new
                    // task.
                    cognizeTask = null;
                }
            };
            cognizeTask.execute();
        }

    }
}
