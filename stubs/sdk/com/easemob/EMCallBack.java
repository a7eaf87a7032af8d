// Replacement for the Easemob IM SDK's EMCallBack (written for this app's local IM relay).
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
