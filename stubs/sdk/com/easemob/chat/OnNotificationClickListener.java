// Replacement for the Easemob IM SDK's OnNotificationClickListener (this replacement shows no notifications).
package com.easemob.chat;

import android.content.Intent;

public interface OnNotificationClickListener {

    Intent onNotificationClick(EMMessage message);
}
