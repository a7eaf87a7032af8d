// Replacement for the Easemob IM SDK's EMChatManager: exchanges text messages through the local server's IM relay.
package com.easemob.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The relay is System.getProperty("love.endpoint") + "/im". After login a daemon thread fetches
 * every second; new messages, read acks and delivery acks reach the app as ordered broadcasts
 * (extras "from", "msgid") kept inside the app's package. Conversations live in memory only.
 */
public class EMChatManager {

    private static final String TAG = "EMChatManager";
    private static final long POLL_INTERVAL_MS = 1000;
    private static final EMChatManager instance = new EMChatManager();

    final Set<String> blackList = Collections.synchronizedSet(new HashSet<String>());
    volatile String user;
    private volatile String password;
    private volatile Thread poller;
    private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
    private final Map<String, EMMessage> messages = new ConcurrentHashMap<String, EMMessage>();
    private final EMChatOptions chatOptions = new EMChatOptions();
    private final Queue<Intent> pending = new ConcurrentLinkedQueue<Intent>();
    private final AtomicBoolean sending = new AtomicBoolean();
    private Context context;
    private Handler mainHandler;

    public static EMChatManager getInstance() {
        return instance;
    }

    void init(Context context) {
        this.context = context;
        mainHandler = new Handler(context.getMainLooper());
        pending.clear();
        sending.set(false);
        // Lowest priority: a ChatActivity showing the sender adds the message itself and aborts
        // the broadcast; otherwise the message is put into its conversation here, as unread.
        IntentFilter filter = new IntentFilter(getNewMessageBroadcastAction());
        filter.setPriority(IntentFilter.SYSTEM_LOW_PRIORITY);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                EMMessage message = messages.get(intent.getStringExtra("msgid"));
                if (message != null) {
                    getConversation(message.from).addMessage(message, true);
                }
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    /**
     * Checks the credentials with the relay on a background thread, reports success, then starts
     * fetching: what the app loads on success comes before any message of this login.
     */
    public void login(final String username, final String pwd, final EMCallBack callback) {
        background(() -> {
            try {
                call("login", "username", username, "password", pwd);
            } catch (IOException e) {
                callback.onError(-1, e.getMessage());
                return;
            }
            user = username;
            password = pwd;
            Thread thread = new Thread(() -> poll(username, pwd), "im-poll");
            thread.setDaemon(true);
            poller = thread;
            callback.onSuccess();
            thread.start();
        });
    }

    /** Stops fetching and forgets the user's conversations. */
    public void logout(EMCallBack callback) {
        poller = null;
        user = null;
        password = null;
        conversations.clear();
        messages.clear();
        blackList.clear();
        callback.onSuccess();
    }

    /** Loads each conversation again from the store, with its last message only. */
    public void loadAllConversations() {
        synchronized (conversations) {
            for (EMConversation conversation : new ArrayList<EMConversation>(conversations.values())) {
                conversations.put(conversation.getUserName(), new EMConversation(conversation));
            }
        }
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        synchronized (conversations) {
            return new Hashtable<String, EMConversation>(conversations);
        }
    }

    public EMConversation getConversation(String username) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(username);
            if (conversation == null) {
                conversation = new EMConversation(username);
                conversations.put(username, conversation);
            }
            return conversation;
        }
    }

    public EMMessage getMessage(String msgId) {
        return messages.get(msgId);
    }

    public String getNewMessageBroadcastAction() {
        return action("newmsg");
    }

    public String getAckMessageBroadcastAction() {
        return action("ackmsg");
    }

    public String getDeliveryAckMessageBroadcastAction() {
        return action("deliverymsg");
    }

    /** Posts the message to the relay on a background thread; status ends SUCCESS or FAIL. */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        message.status = EMMessage.Status.INPROGRESS;
        final String from = user;
        final String pwd = password;
        background(() -> {
            try {
                if (from == null) {
                    throw new IOException("not logged in");
                }
                message.from = from;
                messages.put(message.msgId, message);
                // Only a text body is sent to the relay, unlike the Easemob SDK, which also sends
                // image, voice and file messages.
                call("send", "from", from, "password", pwd, "to", message.to, "msgId", message.msgId,
                        "type", message.type.name(), "text", ((TextMessageBody) message.body).getMessage(),
                        "time", String.valueOf(message.msgTime), "attrs", new JSONObject(message.attributes).toString());
                message.status = EMMessage.Status.SUCCESS;
                callback.onSuccess();
            } catch (IOException e) {
                message.status = EMMessage.Status.FAIL;
                callback.onError(-1, e.getMessage());
            }
        });
    }

    /** Tells the sender that its message was read. */
    public void ackMessageRead(String from, String msgId) throws EaseMobException {
        String me = user;
        if (me == null) {
            throw new EaseMobException("not logged in");
        }
        try {
            call("ack", "username", me, "password", password, "to", from, "msgId", msgId);
        } catch (IOException e) {
            throw new EaseMobException(e.getMessage());
        }
    }

    private void poll(String username, String pwd) {
        while (poller == Thread.currentThread()) {
            try {
                JSONObject fetched = call("fetch", "username", username, "password", pwd);
                if (poller == Thread.currentThread()) {
                    received(fetched);
                }
            } catch (IOException | JSONException e) {
                Log.w(TAG, "fetch failed: " + e.getMessage());
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void received(JSONObject fetched) throws JSONException {
        JSONArray list = fetched.optJSONArray("messages");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject json = list.getJSONObject(i);
            if (blackList.contains(json.getString("from"))) {
                continue;
            }
            EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.valueOf(json.getString("type")));
            message.status = EMMessage.Status.SUCCESS;
            message.msgId = json.getString("msgId");
            message.from = json.getString("from");
            message.to = json.getString("to");
            message.msgTime = json.getLong("time");
            // Every received message gets a text body here, whatever its type field says; the
            // Easemob SDK also builds image, voice and file bodies.
            message.addBody(new TextMessageBody(json.getString("text")));
            JSONObject attrs = json.optJSONObject("attrs");
            for (Iterator<String> keys = attrs == null ? null : attrs.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                message.attributes.put(key, attrs.get(key));
            }
            messages.put(message.msgId, message);
            broadcast(getNewMessageBroadcastAction(), message.from, message.msgId);
        }
        acks(fetched.optJSONArray("acks"), true);
        acks(fetched.optJSONArray("deliveries"), false);
    }

    private void acks(JSONArray list, boolean read) throws JSONException {
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject json = list.getJSONObject(i);
            EMMessage message = messages.get(json.getString("msgId"));
            if (message == null) {
                continue;
            }
            if (read) {
                message.isAcked = true;
            } else {
                message.isDelivered = true;
            }
            broadcast(read ? getAckMessageBroadcastAction() : getDeliveryAckMessageBroadcastAction(),
                    json.getString("from"), message.msgId);
        }
    }

    private void broadcast(String action, String from, String msgId) {
        pending.add(new Intent(action).setPackage(context.getPackageName())
                .putExtra("from", from).putExtra("msgid", msgId));
        if (sending.compareAndSet(false, true)) {
            mainHandler.post(this::sendNext);
        }
    }

    /**
     * Sends the pending broadcasts one per turn of the main loop, each posted after the previous
     * one has reached its first receiver, so no receiver holds two deliveries at once (Robolectric
     * keeps one pending result per receiver).
     */
    private void sendNext() {
        Intent intent = pending.poll();
        if (intent != null) {
            context.sendOrderedBroadcast(intent, null);
            mainHandler.post(this::sendNext);
            return;
        }
        sending.set(false);
        if (!pending.isEmpty() && sending.compareAndSet(false, true)) {
            mainHandler.post(this::sendNext);
        }
    }

    private String action(String kind) {
        return "easemob." + kind + "." + (context == null ? "" : context.getPackageName());
    }

    private static void background(Runnable task) {
        Thread thread = new Thread(task, "im");
        thread.setDaemon(true);
        thread.start();
    }

    /** Calls the relay: "fetch" is a GET with a query, the rest POST a form. Non-200 throws. */
    private static JSONObject call(String path, String... params) throws IOException {
        String endpoint = System.getProperty("love.endpoint");
        if (endpoint == null) {
            throw new IOException("love.endpoint is not set");
        }
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        boolean get = path.equals("fetch");
        URL url = new URL(endpoint + "/im/" + path + (get ? "?" + form : ""));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            if (!get) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            if (code != 200) {
                throw new IOException("/im/" + path + ": HTTP " + code);
            }
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                return new JSONObject(in.useDelimiter("\\A").next());
            }
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }
}
