// Replacement for the Easemob IM SDK's EMConversation: the messages exchanged with one peer, kept in memory.
// All of them stand for the SDK's local store; the conversation shows those loaded from it.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    private final String userName;
    private final List<EMMessage> stored;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private int unreadMsgCount;

    EMConversation(String userName) {
        this.userName = userName;
        stored = new ArrayList<EMMessage>();
    }

    /** The same conversation loaded again from the store: only its last message is loaded. */
    EMConversation(EMConversation loaded) {
        userName = loaded.userName;
        stored = loaded.stored;
        unreadMsgCount = loaded.getUnreadMsgCount();
        synchronized (stored) {
            if (!stored.isEmpty()) {
                messages.add(stored.get(stored.size() - 1));
            }
        }
    }

    public String getUserName() {
        return userName;
    }

    public synchronized int getMsgCount() {
        return messages.size();
    }

    public synchronized EMMessage getMessage(int position) {
        return messages.get(position);
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMMessage message : messages) {
            if (message.msgId.equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    /** Loads up to count stored messages older than startMsgId (or the newest ones for ""). */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int count) {
        synchronized (stored) {
            int end = stored.size();
            for (int i = 0; i < stored.size(); i++) {
                if (stored.get(i).msgId.equals(startMsgId)) {
                    end = i;
                }
            }
            List<EMMessage> older = new ArrayList<EMMessage>(stored.subList(Math.max(0, end - count), end));
            messages.addAll(0, older);
            return older;
        }
    }

    public synchronized int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public synchronized void resetUnreadMsgCount() {
        unreadMsgCount = 0;
    }

    /** Adds a message unless one with the same id is already here. */
    public void addMessage(EMMessage message) {
        addMessage(message, false);
    }

    synchronized void addMessage(EMMessage message, boolean unread) {
        if (getMessage(message.msgId) == null) {
            messages.add(message);
            synchronized (stored) {
                if (!stored.contains(message)) {
                    stored.add(message);
                }
            }
            if (unread) {
                unreadMsgCount++;
            }
        }
    }

    public synchronized void removeMessage(String msgId) {
        EMMessage message = getMessage(msgId);
        messages.remove(message);
        synchronized (stored) {
            stored.remove(message);
        }
    }
}
