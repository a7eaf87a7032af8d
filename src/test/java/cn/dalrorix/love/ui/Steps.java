package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import cn.dalrorix.love.LoveApp;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.core.Date;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the date, contact and help tests share: REST calls as another user, pulls, results.
 */
final class Steps {
    private Steps() {
    }

    /** The app's own RestServiceProvider. */
    static RestServiceProvider rest() throws Exception {
        Field field = LoveApp.class.getDeclaredField("restServiceProvider");
        field.setAccessible(true);
        return (RestServiceProvider) field.get(LoveApp.getInstance());
    }

    /** Runs the call as that user, then as the signed-in user again; it must answer 200. */
    static void as(String userId, Callable<RestResponse> call) throws Exception {
        rest().setAuthToken(userId);
        try {
            assertEquals(200, call.call().getStatus().getCode());
        } finally {
            rest().setAuthToken(LoveApp.getInstance().getAccountManager().getUserId());
        }
    }

    static void createDate(String creatorId, String dateType, String address) throws Exception {
        final Date date = new Date();
        date.setDateType(dateType);
        date.setFee("2");
        date.setDateTime("2027-01-15 19:30");
        date.setAddress(address);
        date.setDesc("一起吧");
        as(creatorId, () -> rest().createDate(date));
    }

    /** A pull as a person makes it, from the top or the bottom. */
    static void pull(SwipyRefreshLayout layout, SwipyRefreshLayoutDirection direction) throws Exception {
        Field field = SwipyRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh(direction);
    }

    /** Hands the finished child's result back to the activity that started it. */
    static void returnResult(Activity from, Activity child) throws Exception {
        Screens.waitFor(child::isFinishing);
        Intent data = shadowOf(child).getResultIntent();
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), data);
    }
}
