// Replacement for the Easemob IM SDK's EMContactManager: the blacklist is kept locally.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

public class EMContactManager {

    private static final EMContactManager instance = new EMContactManager();

    public static EMContactManager getInstance() {
        return instance;
    }

    /** Messages from a blacklisted user are dropped when fetched. */
    public void addUserToBlackList(String username, boolean both) throws EaseMobException {
        EMChatManager.getInstance().blackList.add(username);
    }
}
