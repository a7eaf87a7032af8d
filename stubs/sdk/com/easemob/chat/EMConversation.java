// Replacement for the Easemob IM SDK's EMConversation: the messages exchanged with one peer, kept in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    private final String userName;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private int unreadMsgCount;

    EMConversation(String userName) {
        this.userName = userName;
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

    /** Every message is already in memory (nothing is stored), so there is never older history. */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int count) {
        return new ArrayList<EMMessage>();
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
            if (unread) {
                unreadMsgCount++;
            }
        }
    }

    public synchronized void removeMessage(String msgId) {
        messages.remove(getMessage(msgId));
    }
}
