/*
 * Keeps the app's account state: saved accounts in a local database, the current account id and
 * gender choices in private shared preferences, and the session user id in memory. init must run
 * before anything else, since it performs injection and opens both stores. login and visitorLogin
 * call the REST service and use the returned user id as the auth token. login also saves the
 * account, makes it current and signs in to the IM service, and logout undoes these steps.
 */
package cn.dalrorix.love.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.Injector;
import cn.dalrorix.love.im.ImManager;
import cn.dalrorix.love.rest.LoginResponse;
import cn.dalrorix.love.rest.RestException;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.Strings;

import java.util.List;

import javax.inject.Inject;

public class AccountManager {
    private static final String PREFERENCES_NAME = "account";
    private static final String KEY_CURRENT_ACCOUNT_ID = "current_account_id";
    private static final String KEY_FIRST_LOGIN = "first_login";
    private static final String KEY_VISITOR_GENDER = "visitor_gender";
    private static final String KEY_REGISTERED_GENDER = "registered_gender";

    @Inject
    RestServiceProvider restServiceProvider;

    @Inject
    ImManager imManager;

    AccountDao accountDao;

    // 是否有有效的帐号
    boolean hasValidAccount = false;
    // 当前登录用户ID
    String userId;

    // 当前登录的帐号
    Account currentAccount;

    Context appContext;
    SharedPreferences accountPreference;
    SharedPreferences.Editor editor;

    public void init(Context context) {

        // Injection happens here rather than in a constructor, so restServiceProvider and
        // imManager stay null until init is called.
        Injector.inject(this);

        appContext = context;

        accountPreference = appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // One editor is kept and reused, and each setter commits right after its put.
        editor = accountPreference.edit();

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, "cn.dalrorix.love.account.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();

        accountDao = daoSession.getAccountDao();

        // Computed once from the row count; later inserts or a logout leave this flag unchanged.
        hasValidAccount = accountDao.count() > 0;

        // -1 is the stored marker for no current account, and in that case currentAccount stays
        // null.
        long currentAccountId = accountPreference.getLong(KEY_CURRENT_ACCOUNT_ID, -1);
        if (currentAccountId != -1) {
            currentAccount = accountDao.load(currentAccountId);
        }
    }

    public boolean hasValidAccount() {
        return hasValidAccount;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * True when nothing is current, so a fresh install counts as a first login.
     */
    public boolean isFirstLogin() { return currentAccount == null || currentAccount.getFirstLogin(); }

    public Account getCurrentAccount() {
        return currentAccount;
    }

    public void setCurrentAccount(Account account) {
        currentAccount = account;
        // Clearing the account writes -1, the same marker init checks for.
        editor.putLong(KEY_CURRENT_ACCOUNT_ID, account == null ? -1 : account.getId()).commit();
    }

    public String getVisitorGender() {
        return accountPreference.getString(KEY_VISITOR_GENDER, null);
    }

    public void setVisitorGender(String gender) {
        editor.putString(KEY_VISITOR_GENDER, gender).commit();
    }

    public boolean isVisitorRegistered() {
        // A visitor counts as registered as soon as any visitor gender has been stored.
        return accountPreference.getString(KEY_VISITOR_GENDER, null) != null;
    }

    public String getUserGender() {
        return accountPreference.getString(KEY_REGISTERED_GENDER, null);
    }

    public void setUserGender(String gender) {
        editor.putString(KEY_REGISTERED_GENDER, gender).commit();
    }

    public boolean isUserRegistered() {
        return accountPreference.getString(KEY_REGISTERED_GENDER, null) != null;
    }

    public List<Account> getAllAccounts() {
        return accountDao.loadAll();
    }


    /**
     * Depends only on the in-memory userId, which login or visitorLogin sets and which is lost
     * with the process.
     */
    public boolean hasLogined() {
        return userId != null;
    }

    public void postRegistered(Account account) {
        accountDao.insertOrReplace(account);
        setCurrentAccount(account);
    }

    /**
     * Returns false without saving when there is no current account.
     */
    public boolean postRegisterGender(String gender) {
        if (currentAccount != null) {
            currentAccount.setGender(gender);
            accountDao.insertOrReplace(currentAccount);
            return true;
        }
        return false;
    }

    public boolean login(Account account) throws Exception {
        LoginResponse loginResp = restServiceProvider.login(account.getName(), account.getPassword());
        RestResponse.Status status = loginResp.getStatus();
        // Any non-200 status aborts before any state changes and carries the server's message.
        if (status.getCode() != 200) {
            throw new RestException(status.getMessage());
        }

        String hxUsername = loginResp.getUsername_hx();
        if (Strings.isEmpty(hxUsername)) {
            // An empty IM username also aborts here, while userId and the stored data are still
            // unchanged.
            throw new Exception();
        }

        String hxPassword = loginResp.getPasswd_hx();
        userId = loginResp.getUserId();

        // The user id itself serves as the auth token for later REST calls.
        restServiceProvider.setAuthToken(userId);

        account.setUserId(userId);
        account.setNickName(loginResp.getNickname());
        account.setHxUsername(hxUsername);
        account.setHxPassword(hxPassword);
        account.setHeadSculpture(loginResp.getHeadSculpture());
        account.setFirstLogin(loginResp.isLoginFirst());
        account.setNickName(loginResp.getNickname());
        account.setGender(loginResp.getGender());

        setUserGender(loginResp.getGender());
        // The account is saved and made current before the IM login, so if that call throws, the
        // account is already stored and current.
        accountDao.insertOrReplace(account);
        setCurrentAccount(account);
        imManager.login(hxUsername, hxPassword);

        return true;
    }

    public boolean visitorLogin() throws Exception {
        String gender = getVisitorGender();
        // setVisitorGender must be called first; without a stored gender this throws.
        if (gender == null) {
            throw new IllegalArgumentException();
        }
        LoginResponse loginResp = restServiceProvider.visitorLogin(gender);
        RestResponse.Status status = loginResp.getStatus();
        if (status.getCode() != 200) {
            throw new RestException(status.getMessage());
        }

        userId = loginResp.getUserId();

        restServiceProvider.setAuthToken(userId);

        // The visitor account exists in memory only: it is not inserted into the database and its
        // id is not written to preferences, so init will not restore it.
        currentAccount = new Account();
        currentAccount.setUserId(userId);
        currentAccount.setNickName(loginResp.getNickname());
        currentAccount.setName(Constants.VISITOR_ACCOUNT_NAME);
        currentAccount.setHeadSculpture(loginResp.getHeadSculpture());
        currentAccount.setGender(gender);
        currentAccount.setNickName(loginResp.getNickname());

        return true;
    }


    public void logout() {
        // Signs out of IM first, then clears the stored current id, userId and auth token, after
        // which hasLogined returns false.
        imManager.logout();
        setCurrentAccount(null);
        userId = null;
        restServiceProvider.setAuthToken(null);
    }

}
