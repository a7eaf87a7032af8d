// Payment stand-in for the Alipay and WeChat Pay SDKs (the app's code names neither SDK's API):
// there is no payment app here, so every payment answers unpaid. Only test code may install an
// answer that pays.
package com.payment;

import java.util.Map;

public final class PayStandIn {

    public static final String ALIPAY = "ali";
    public static final String WEIXIN = "wx";

    /** The payment provider's answer to one order: true when it is paid. */
    public interface Answer {
        boolean pay(String channel, Map<String, String> order);
    }

    private static Answer answer;

    private PayStandIn() {
    }

    /** For tests only: the answer that stands for a payment made; null makes every payment unpaid again. */
    public static void answerForTests(Answer testAnswer) {
        answer = testAnswer;
    }

    /** Pays the order through ALIPAY or WEIXIN; blocks, so call it off the UI thread. */
    public static boolean pay(String channel, Map<String, String> order) {
        return answer != null && answer.pay(channel, order);
    }
}
