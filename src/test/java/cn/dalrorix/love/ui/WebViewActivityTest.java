/*
 * Starts WebViewActivity with the test server's terms URL as intent data and a title extra. It
 * checks the URL the WebView was asked to load and the toolbar title. Because the shadow WebView
 * renders nothing, the test then fetches the same URL itself over HTTP to check that the page
 * contains the title text.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends WithServer {

    @Test
    public void showsTheTermsPageItIsGiven() throws Exception {
        waitForStart();
        String url = server.endpoint() + "/" + Constants.PARAM_PHONE_REGISTER_LAW;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.setData(Uri.parse(url));
        intent.putExtra(Constants.KEY_TITLE, "用户协议");
        Activity web = Screens.start(intent);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view_wv)).getLastLoadedUrl());
        assertEquals("用户协议", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle());

        // Robolectric's WebView draws nothing, so the page it loads is read here.
        InputStream in = new URL(url).openStream();
        // The \A delimiter makes Scanner return the whole stream as one token, so contains checks
        // the full page body, not just its first line.
        assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("用户协议"));
        in.close();
    }
}
