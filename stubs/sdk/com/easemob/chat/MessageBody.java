// Replacement for the Easemob IM SDK's MessageBody (base of the message bodies).
package com.easemob.chat;

public abstract class MessageBody {
}
