// Replacement for the Easemob IM SDK's EMChatOptions. The relay replacement has no roster,
// notifications, sound or stored history, so these settings are accepted and have no effect.
package com.easemob.chat;

public class EMChatOptions {

    public void setAcceptInvitationAlways(boolean value) {}

    public void setUseRoster(boolean value) {}

    public void setNotifyBySoundAndVibrate(boolean value) {}

    public void setNoticeBySound(boolean value) {}

    public void setNoticedByVibrate(boolean value) {}

    public void setUseSpeaker(boolean value) {}

    public void setRequireAck(boolean value) {}

    public void setRequireDeliveryAck(boolean value) {}

    public void setOnNotificationClickListener(OnNotificationClickListener listener) {}

    public void setNotifyText(OnMessageNotifyListener listener) {}

    public void setAutoConversatonsLoaded(boolean value) {}

    public void setNumberOfMessagesLoaded(int count) {}
}
