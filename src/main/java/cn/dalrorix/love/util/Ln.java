package cn.dalrorix.love.util;

import android.util.Log;

/**
 * Static logger. The message is formatted with String.format when arguments follow it; a null
 * message is logged as "null".
 */
public final class Ln {

    private static final String TAG = "LoveApp";

    private Ln() {
    }

    public static void d(Object msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void w(Object msg, Object... args) {
        Log.w(TAG, format(msg, args));
    }

    public static void w(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }

    public static void e(Object msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    private static String format(Object msg, Object... args) {
        String s = String.valueOf(msg);
        return args.length == 0 ? s : String.format(s, args);
    }
}
