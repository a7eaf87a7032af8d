/*
 * Runs the login screen. onCreate sets the layout, wires the field listeners and starts a loader
 * that reads the stored accounts. onLoadFinished fills the phone-number dropdown and, when there
 * is exactly one account, fills in its name and avatar. The login button is enabled only while
 * both fields have text; handleLogin builds an Account with getValidAccount and runs
 * accountManager.login on a SafeAsyncTask. On success it opens RegisterGenderActivity or
 * MainActivity and finishes. The event bus is registered only between onResume and onPause, so the
 * bad-credentials toast appears only while the screen is in the foreground.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.account.Account;
import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.event.UnAuthorizedErrorEvent;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.ui.adapter.TextWatcherAdapter;
import cn.dalrorix.love.util.LineAutoCompleteTextView;
import cn.dalrorix.love.util.LineEditText;
import cn.dalrorix.love.util.Ln;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.ThrowableLoader;
import cn.dalrorix.love.util.Toaster;

import com.google.common.eventbus.Subscribe;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * Activity which displays a login screen to the user.
 */
public class LoginActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<List<Account>>{
    @Inject
    AccountManager accountManager;
    @Inject
    RestServiceProvider restServiceProvider;
    @Inject
    EventBus eventBus;

    @InjectView(R.id.login_iv_head)
    ImageView headImage;
    @InjectView(R.id.login_et_phone_number)
    LineAutoCompleteTextView phoneNumberTextView;
    @InjectView(R.id.login_delete_phone_number)
    ImageView deletePhoneNumberImageView;

    @InjectView(R.id.root)
    LinearLayout mRoot;

    @InjectView(R.id.login_et_password)
    LineEditText passwordEditText;

    @InjectView(R.id.login_b_login)
    Button loginButton;
    @InjectView(R.id.login_b_register)
    Button registerButton;
    @InjectView(R.id.login_b_reset)
    Button resetButton;

    private String accountName;
    private String password;
    /**
     * Non-null while a login is running; handleLogin returns early during that time, and onFinally
     * sets it back to null.
     */
    private SafeAsyncTask<Boolean> loginTask;

    /**
     * Set only when the loader returns a non-empty list; while it is null, getValidAccount always
     * builds a new Account.
     */
    List<Account> allAccounts;

    private Handler mHandler = new Handler();

    /**
     * The listener runs on every layout pass of root. It treats the part of the root view's height
     * below the visible frame as the keyboard, and scrolls root so the bottom of scrollToView
     * meets the bottom of the visible area. Example: root view height 1920 and rect.bottom 1100
     * give 820, which is above 100. With the button at window y 1000 and height 150, the scroll is
     * 1000 + 150 - 1100 = 50, so root moves up 50 px.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        //获取root在窗体的可视区域
                        root.getWindowVisibleDisplayFrame(rect);

                        //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                        int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;

                        //若不可视区域高度大于100，则键盘显示
                        if (rootInvisibleHeight > 100) {

                            //获取scrollToView在窗体的坐标
                            int[] location = new int[2];
                            scrollToView.getLocationInWindow(location);

                            //计算root滚动高度，使scrollToView在可见区域的底部
                            int scrollHeight = (location[1] + scrollToView.getHeight())  - rect.bottom;

                            root.scrollTo(0, scrollHeight);

                        } else {
                            //键盘隐藏
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // mRoot and loginButton are used right after setContentView, so they must already be bound
        // by the time it returns.
        controlKeyboardLayout(mRoot, loginButton);

        // Each tap toggles the dropdown of saved account names that onLoadFinished attaches.
        phoneNumberTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneNumberTextView.isPopupShowing()) {
                    phoneNumberTextView.dismissDropDown();
                } else {
                    phoneNumberTextView.showDropDown();
                }
            }
        });

        phoneNumberTextView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateUIWithValidation();
                // 当用户输入时下拉列表隐藏
                if (phoneNumberTextView.isPopupShowing()) {
                    phoneNumberTextView.dismissDropDown();
                }
                // A changed phone number clears the password, which fires the password watcher and
                // disables the login button again.
                if (passwordEditText.getText() != null) {
                    passwordEditText.setText(null);
                }
            }
        });

        passwordEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter counts, so one key press does not submit twice on its
                // down and up events; returning true consumes the event.
                if ((event != null && (event.getAction() == KeyEvent.ACTION_DOWN)) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (loginButton.isEnabled()) {
                        handleLogin(loginButton);
                        return true;
                    }
                }
                return false;
            }
        });
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Both Enter and the IME Done action check isEnabled, so they keep the same
                    // rule as the button: both fields must be non-empty.
                    if (loginButton.isEnabled()) {
                        handleLogin(loginButton);
                        return true;
                    }
                }
                return false;
            }
        });
        passwordEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateUIWithValidation();
            }
        });

        // The loader calls back into this activity; its result arrives in onLoadFinished.
        getSupportLoaderManager().initLoader(Constants.Loader.LOADER_ID_LOGIN, null, this);
    }

    private void updateUIWithValidation() {
        // Example: a phone number with an empty password gives false, so the login button stays
        // disabled.
        final boolean populated = populated(phoneNumberTextView) && populated(passwordEditText);
        loginButton.setEnabled(populated);
    }

    private boolean populated(final EditText editText) {
        return editText.length() > 0;
    }


    @Override
    protected void onResume() {
        super.onResume();
        eventBus.register(this);
        // Recomputes the button state each time the screen comes back to the foreground.
        updateUIWithValidation();
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public Loader<List<Account>> onCreateLoader(int i, Bundle bundle) {
        return new ThrowableLoader<List<Account>>(this, null) {
            @Override
            public List<Account> loadData() throws Exception {
                // A null result is replaced with an empty list, so onLoadFinished never receives
                // null from this loader.
                List<Account> allAccounts = accountManager.getAllAccounts();
                if (allAccounts == null) {
                    allAccounts = Collections.emptyList();
                }
                return allAccounts;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<Account>> loader, List<Account> data) {
        // With no accounts, allAccounts keeps its earlier value and no dropdown adapter is set.
        if (data != null && !data.isEmpty()) {
            allAccounts = data;
        } else {
            return;
        }

        int size = allAccounts.size();

        // Index i in accountNames is the same account as index i in allAccounts, and the item
        // click listener depends on that.
        String[] accountNames = new String[size];
        for (int i = 0; i < size; i++) {
            accountNames[i] = allAccounts.get(i).getName();
        }

        phoneNumberTextView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, accountNames));
        phoneNumberTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is in the filtered list, so the account is found by the picked name.
                Account account = allAccounts.get(Arrays.asList(accountNames).indexOf(parent.getItemAtPosition(position)));
                String url = account.getHeadSculpture();
                // An empty or missing avatar URL leaves headImage as it was.
                if (Strings.notEmpty(url)) {
                    Picasso.with(LoginActivity.this)
                            .load(url)
                            .resizeDimen(R.dimen.profile_head_width, R.dimen.profile_head_height)
                            .centerCrop()
                            .into(headImage);
                }
            }
        });
        // With one saved account, its avatar and name are filled in. setText fires the phone
        // watcher, which clears the password and re-checks the button.
        if (size == 1) {
            Account account = allAccounts.get(0);
            String url = account.getHeadSculpture();
            if (Strings.notEmpty(url)) {
                Picasso.with(this)
                        .load(url)
                        .resizeDimen(R.dimen.profile_head_width, R.dimen.profile_head_height)
                        .centerCrop()
                        .into(headImage);
            }
            phoneNumberTextView.setText(account.getName());
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Account>> loader) {
    }

    @Subscribe
    public void onEventMainThread(UnAuthorizedErrorEvent unAuthorizedErrorEvent) {
        // Shows the bad-credentials toast whenever an UnAuthorizedErrorEvent reaches this activity
        // while it is registered on the bus.
        Toaster.showLong(LoginActivity.this, R.string.message_bad_credentials);
    }

    @OnClick(R.id.login_b_login)
    public void handleLogin(final View view) {
        if(loginTask != null) {
            return;
        }
        accountName = phoneNumberTextView.getText().toString();
        password = passwordEditText.getText().toString();

        // When the typed name matches a stored account, that stored Account object gets the typed
        // password and is the one sent to login.
        final Account account = getValidAccount(accountName, password);

        // The progress dialog is hidden in onFinally whether login succeeds or fails.
        showProgressDialog();

        loginTask = new SafeAsyncTask<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return accountManager.login(account);
            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {
                Ln.d("failed to login!");

                // Retrofit errors get the generic auth-failed message; other exceptions show the
                // message of their cause, or of the exception itself when there is no cause.
                if (!(e instanceof RetrofitError)) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(LoginActivity.this, cause.getMessage());
                        return;
                    }
                }
                Toaster.showLong(LoginActivity.this, R.string.message_auth_failed);
            }

            @Override
            public void onSuccess(final Boolean result) {
                // CLEAR_TOP together with finish() means the login screen is not left underneath
                // MainActivity. A first login goes through the profile steps first.
                final Intent intent = new Intent(LoginActivity.this,
                        accountManager.isFirstLogin() ? RegisterGenderActivity.class : MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            protected void onFinally() throws RuntimeException {
                // Clearing loginTask here lets handleLogin start a new attempt.
                hideProgressDialog();
                loginTask = null;
            }
        };
        loginTask.execute();
    }

    /**
     * Matches by exact, case-sensitive name equality and takes the first match. Example: stored
     * names "a" and "b" with "b" typed returns the stored "b" object with the new password set on
     * it. With no match, or no stored list, it returns a new Account that holds only the typed
     * name and password.
     */
    private Account getValidAccount(String accountName, String password) {
        Account account = null;
        if (allAccounts == null || allAccounts.isEmpty()) {
            account = new Account();
            account.setName(accountName);
            account.setPassword(password);
        } else {
            for (Account a : allAccounts) {
                if (a.getName().equals(accountName)) {
                    account = a;
                    a.setPassword(password);
                    break;
                }
            }

            if (account == null) {
                account = new Account();
                account.setName(accountName);
                account.setPassword(password);
            }
        }
        return account;
    }

    @OnClick(R.id.login_b_register)
    public void handleRegister(final View view) {
        // 显示注册界面
        Intent intent = new Intent(this, RegisterPhoneActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.login_b_reset)
    public void handleReset(final View view) {
        // 显示重置界面
        Intent intent = new Intent(this, ResetPhoneActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.login_delete_phone_number)
    public void handleDeletePhoneNumber(final View view) {
        // Clearing the text fires the phone watcher, which also empties the password and disables
        // the login button.
        phoneNumberTextView.setText("");
    }
}
