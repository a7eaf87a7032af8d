package cn.dalrorix.love.ui;

import cn.dalrorix.love.rest.SmsIdResponse;

/**
 * 找回密码: the phone screen of registration, asking for a reset captcha instead.
 */
public class ResetPhoneActivity extends RegisterPhoneActivity {

    @Override
    protected SmsIdResponse sendPhone(String phoneNumber, String imei) {
        return restServiceProvider.resetPhone(phoneNumber, imei);
    }

    @Override
    protected Class<?> verificationActivity() {
        return ResetVerificationActivity.class;
    }
}
