package cn.dalrorix.love.ui;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.dalrorix.love.core.UserBase;
import cn.dalrorix.love.rest.MatchService;
import cn.dalrorix.love.rest.UserService;
import cn.dalrorix.love.ui.view.spinnerwheel.AbstractWheel;
import localserver.LocalServer;
import retrofit.RestAdapter;
import retrofit.mime.TypedFile;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the profile tests: seeding users through the server's own API (as their apps
 * would), turning a wheel by touch, and handing a child screen's result back to its opener.
 */
final class Profiles {
    /** A real picture to pick on the device and upload. */
    static final File PICTURE = new File("src/main/res/drawable/my_flower.png");

    private Profiles() {
    }

    static UserService users(LocalServer server) {
        return new RestAdapter.Builder().setEndpoint(server.endpoint()).build().create(UserService.class);
    }

    static MatchService matches(LocalServer server) {
        return new RestAdapter.Builder().setEndpoint(server.endpoint()).build().create(MatchService.class);
    }

    static void upload(LocalServer server, String userId, String picType) {
        users(server).uploadPic(userId, picType, new TypedFile("image/png", PICTURE));
    }

    static Map<String, String> map(String... kv) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    /** The "dest_user" extra as the server's lists give it. */
    static UserBase user(String userId) {
        return new Gson().fromJson("{\"userId\":" + userId + "}", UserBase.class);
    }

    /**
     * Taps the view and lets the main looper run, which also re-arms ButterKnife's debounced
     * click listeners for the next tap.
     */
    static void tap(View view) {
        view.performClick();
        settle();
    }

    /** Lets the main looper run for a moment of app time (posted and delayed work). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }


    /** Drags the wheel slowly by this many items (positive: down the list), lets go and lets it settle. */
    static void turn(AbstractWheel wheel, int visibleItems, int items) {
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float dy = -items * (wheel.getHeight() / visibleItems);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, y + dy, 0));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            wheel.computeScroll();
        }
    }
}
