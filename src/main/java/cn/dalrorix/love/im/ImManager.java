/*
 * Wraps the Easemob chat SDK for the app, and init must run before anything else. It injects the
 * event bus, opens the "im" preferences, starts the SDK, applies chat options and opens a local
 * SQLite store for system conversations, then registers a receiver for new-message broadcasts.
 * Each received message becomes a text digest posted as an IMMessageEvent, and messages from the
 * new-friends account are also saved as SysConversation rows. The class is also the SDK's
 * notification listener, and it keeps the sound, vibrate and speaker switches in preferences that
 * initOptions copies into the SDK options.
 */
package cn.dalrorix.love.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.Injector;
import cn.dalrorix.love.event.IMMessageEvent;
import cn.dalrorix.love.ui.ChatActivity;
import cn.dalrorix.love.util.Ln;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;
import com.easemob.chat.TextMessageBody;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

public class ImManager implements OnNotificationClickListener, OnMessageNotifyListener {

    /**
     * Messages from this sender name are stored as system conversations by onNewMessage.
     */
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String ACCOUNT_REMOVED = "account_removed";
    /**
     * When this attribute is true on a text message, getMessageDigest returns an empty digest.
     */
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";

    EMChatManager chatManager;

    Context appContext = null;

    /**
     * Set only by the login success callback; volatile makes that write visible to other threads.
     */
    volatile boolean logined = false;

    /**
     * Both are created in init, so calling any preference setter before init throws a
     * NullPointerException on the null editor.
     */
    SharedPreferences imPreferences;
    SharedPreferences.Editor editor;

    static final String PREFERENCES_NAME = "im";
    static final String KEY_NOTIFY_BY_SOUND_AND_VIBRATE = "notify_by_sound_and_vibrate";
    static final String KEY_NOTICE_BY_SOUND = "notice_by_sound";
    static final String KEY_NOTICE_BY_VIBRATE = "notice_by_vibrate";
    static final String KEY_USE_SPEAKER = "use_speaker";

    SysConversationDao sysConversationDao;

    @Inject
    EventBus eventBus;

    public boolean init(Context context) {
    	// Comes first because onNewMessage posts on the injected eventBus.
    	Injector.inject(this);
    	
        appContext = context;

        imPreferences = appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        editor = imPreferences.edit();

        // The SDK is started before chatManager is fetched and before initOptions reads options
        // from it.
        EMChat.getInstance().init(appContext);
        EMChat.getInstance().setDebugMode(true);

        Ln.d("initialize EMChat SDK");

        //get easemob IM engine
        chatManager = EMChatManager.getInstance();

        // Runs after imPreferences is set, because each notification option is read from those
        // preferences.
        initOptions();
        
        // local database for system conversations
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, "cn.dalrorix.love.sysconversation.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        // Only the DAO is kept; every later read or write of system conversations goes through it.
        sysConversationDao = daoSession.getSysConversationDao();

        // Lowest priority and registered after the SDK's own receiver, so the message is already
        // in its conversation; a chat screen showing the sender aborts the broadcast before this.
        IntentFilter filter = new IntentFilter(chatManager.getNewMessageBroadcastAction());
        filter.setPriority(IntentFilter.SYSTEM_LOW_PRIORITY);
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast carries only the sender and message id, so the message is looked
                // up in the chat manager; a null lookup is dropped by onNewMessage.
                onNewMessage(intent.getStringExtra("from"), chatManager.getMessage(intent.getStringExtra("msgid")));
            }
        }, filter);
        return true;
    }

    /**
     * A notice from the server (cognize or date-join request) becomes a system conversation;
     * every new message is announced with an IMMessageEvent.
     */
    void onNewMessage(String from, EMMessage message) {
        // An id the chat manager cannot resolve produces no row and no event.
        if (message == null) {
            return;
        }
        if (NEW_FRIENDS_USERNAME.equals(from)) {
            // The first constructor argument is passed as null, and each attribute falls back to
            // an empty string when absent, so a missing attribute never stores null.
            putSysConversation(new SysConversation(null, message.getStringAttribute("action", ""),
                    message.getStringAttribute("fromUserId", ""), message.getStringAttribute("fromUserName", ""),
                    message.getStringAttribute("dateId", ""), message.getStringAttribute("msg", "")));
        }
        // Posted for every resolved message, stored notices included; non-text messages give an
        // empty digest.
        eventBus.post(new IMMessageEvent(getMessageDigest(message, appContext)));
    }

    protected void initOptions() {
        Ln.d("init Options");

        EMChatOptions options = chatManager.getChatOptions();
        //always accept invitations
        options.setAcceptInvitationAlways(true);
        //set not to use roster
        options.setUseRoster(false);

        //set notification options
        options.setNotifyBySoundAndVibrate(isNotifyBySoundAndVibrate());
        // These flags and the one above come from the "im" preferences and default to true when
        // never set.
        options.setNoticeBySound(isNoticeBySound());
        options.setNoticedByVibrate(isNoticedByVibrate());
        options.setUseSpeaker(isUseSpeaker());

        // require read ack, but no delivery ack
        options.setRequireAck(true);
        options.setRequireDeliveryAck(false);
        
        // where to handle notification clicking
        options.setOnNotificationClickListener(this);
        // The same object supplies the notification texts through the OnMessageNotifyListener
        // methods below.
        options.setNotifyText(this);
        // disable load all conversations now, we are using another database for that
        options.setAutoConversatonsLoaded(false);
        // load last message in conversation items
        options.setNumberOfMessagesLoaded(Constants.DEFAULT_NUMBER_MESSAGES_LOADED);
    }

    // implements OnNotificationClickListener
    @Override
    public Intent onNotificationClick(EMMessage message) {
        // ChatActivity receives the sender's chat name under the key userId.
        Intent intent = new Intent(appContext, ChatActivity.class);
        
        intent.putExtra("userId", message.getFrom());
        return intent;
    }

    // implements OnMessageNotifyListener
    
    @Override
    public String onNewMessageNotify(EMMessage message) {
    	// Non-text messages give an empty digest, so their ticker is just the sender followed by
    	// ": ".
    	String ticker = getMessageDigest(message, appContext);
    	// Any bracketed run of two or three characters is replaced, e.g. "hi [ab]" becomes "hi "
    	// plus the placeholder.
    	if(message.getType() == EMMessage.Type.TXT)
            // replace smiley codes with a placeholder
    	    ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
    	
        return message.getFrom() + ": " + ticker;
    }
    
	@Override
	public String onLatestMessageNotify(EMMessage message, int fromUsersNum, int messageNum) {
		// Built from the two counts, e.g. 3 senders and 5 messages put 3 and 5 into the text.
		return fromUsersNum + "个朋友，发来了" + messageNum + "条消息";
	}

    @Override
    public String onSetNotificationTitle(EMMessage message) {
        // use default notification title
        return null;
    }

    @Override
    public int onSetSmallIcon(EMMessage message) {
        //use default notification small icon
        return 0;
    }

    /**
     * Logs in to the IM server and loads all conversations on success.
     *
     *  @param hxUsername
     *  @param hxPassword
     */
    public void login(String hxUsername, String hxPassword) {
        // The outcome is reported only through the callback; this method returns nothing.
        chatManager.login(hxUsername, hxPassword, new EMCallBack() {

            @Override
            public void onSuccess() {
                // Set before loading, so the flag stays true even when loading the conversations
                // throws.
                logined = true;
                try {
                    // Any exception from loading is swallowed and the login still counts as
                    // successful.
                    chatManager.loadAllConversations();
                } catch (Exception e) {
                    ;
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String msg) {
                // A failure is only logged: logined stays false and no event is posted.
                Ln.w(msg);
            }
        });
    }

    public void logout() {
        // The callbacks ignore the outcome, and logined is left as it was.
        EMChatManager.getInstance().logout(new EMCallBack() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    public void setHXId(String hxId) {

    }

    public void setPassword(String password) {

    }

    public boolean isLogined() {
    	return false;
    }
    
    public void setNotifyBySoundAndVibrate(boolean value) {
        // commit writes at once, but the SDK only receives the value when initOptions runs, which
        // only init calls.
        editor.putBoolean(KEY_NOTIFY_BY_SOUND_AND_VIBRATE, value).commit();
    }

    public boolean isNotifyBySoundAndVibrate() {
        return imPreferences.getBoolean(KEY_NOTIFY_BY_SOUND_AND_VIBRATE, true);
    }

    public void setNoticeBySound(boolean value) {
        editor.putBoolean(KEY_NOTICE_BY_SOUND, value).commit();
    }

    public boolean isNoticeBySound() {
        return imPreferences.getBoolean(KEY_NOTICE_BY_SOUND, true);
    }

    public void setNoticedByVibrate(boolean value) {
        editor.putBoolean(KEY_NOTICE_BY_VIBRATE, value).commit();
    }

    public boolean isNoticedByVibrate() {
        return imPreferences.getBoolean(KEY_NOTICE_BY_VIBRATE, true);
    }

    public void setUseSpeaker(boolean value) {
        editor.putBoolean(KEY_USE_SPEAKER, value).commit();
    }

    public boolean isUseSpeaker() {
        return imPreferences.getBoolean(KEY_USE_SPEAKER, true);
    }

    /**
     * Only plain text yields text: location, image, voice, video and file messages, and text
     * flagged as a voice call, give an empty string; any other type logs to stderr and also
     * returns an empty string.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        String digest = "";
        switch (message.getType()) {
            case LOCATION: // 位置消息
            case IMAGE: // 图片消息
            case VOICE:// 语音消息
            case VIDEO: // 视频消息
                break;
            case TXT: // 文本消息
                if(!message.getBooleanAttribute(MESSAGE_ATTR_IS_VOICE_CALL,false)){
                	// The cast relies on TXT messages carrying a TextMessageBody.
                	TextMessageBody txtBody = (TextMessageBody) message.getBody();
                	digest = txtBody.getMessage();
                }
                break;
            case FILE: // 普通文件消息
                break;
            default:
                System.err.println("error, unknow type");
                return "";
        }

        return digest;
    }

    //----------------------------------------------------------------------
    // SYS system conversation database related
	
	public List<SysConversation> getAllSysConversations() {
		// Loads every stored row; nothing stored gives an empty list.
		return sysConversationDao.loadAll();
    }
	
	public void putSysConversation(SysConversation conversation) {
		// Replaces a row with the same key, otherwise inserts a new one.
		sysConversationDao.insertOrReplace(conversation);
    }
	
	public void removeSysConversation(SysConversation conversation) {
		sysConversationDao.delete(conversation);
    }
    
}
