// Replacement for the Easemob IM SDK's EMChat: hands the app context to EMChatManager.
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
        EMChatManager.getInstance().init(context.getApplicationContext());
    }

    public void setDebugMode(boolean debugMode) {
        // the replacement always logs through android.util.Log
    }
}
