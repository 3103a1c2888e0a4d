/*
 * Opens the web screen through the same intent that NavUtils.openWebView builds from a host
 * activity. It then checks the WebView's first load, the JavaScript bridge registered as "jsIf"
 * that drives the WeChat button, the hand-off of a download to another app, and the refresh and
 * close buttons. Each outcome is read from the WebView's shadow or from intents that the page
 * starts.
 */
package com.prinelia.hogaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.View;

import com.prinelia.hogaku.databinding.WebBaseBinding;
import com.prinelia.hogaku.util.NavUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** The web page screen opened through NavUtils.openWebView. */
public class WebViewActivityTest extends AppTest {

    @Test
    public void pageWithAppInfoOffersWeChatAndItsButtonsWork() {
        Activity host = Robolectric.setupActivity(Activity.class);
        NavUtils.openWebView(host, "http://pages.example/list.html");
        // The intent captured from the host is fed to buildActivity, so the page receives exactly
        // the extras that openWebView set.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The binding is found through the view with id wv; binding.webView is the WebView whose
        // shadow records loads and interfaces.
        WebBaseBinding binding = DataBindingUtil.findBinding(page.findViewById(R.id.wv));
        ShadowWebView web = shadowOf(binding.webView);
        assertEquals("http://pages.example/list.html", web.getLastLoadedUrl());
        assertEquals("https://referrer.example", web.getLastAdditionalHttpHeaders().get("Referer"));
        // The WeChat button stays hidden until the page posts its app info.
        assertEquals(View.GONE, binding.wxButton.getVisibility());

        WebViewActivity.JsBridge bridge = (WebViewActivity.JsBridge) web.getJavascriptInterface("jsIf");
        // The info is split on ';' into colour, label and WeChat id. A colour without a leading
        // '#' still lets the label through, but only the text is checked after this post.
        bridge.postAppInfo("3366ff;加微信;wx_hogaku");
        // The bridge's update reaches the button through the main looper, so the looper must idle
        // before the button is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("加微信", binding.wxButton.getText().toString());
        bridge.postAppInfo("#3366ff;加微信领资料;wx_hogaku");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.wxButton.getVisibility());
        assertEquals("加微信领资料", binding.wxButton.getText().toString());
        // One click copies the id to the clipboard and starts an activity in WeChat's package.
        binding.wxButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_hogaku", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("com.tencent.mm", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());

        // Only the URL and a length of 10 are real arguments. The page answers with an ACTION_VIEW
        // intent for that URL.
        web.getDownloadListener().onDownloadStart("http://files.example/a.apk", "", "", "", 10);
        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://files.example/a.apk", download.getDataString());

        binding.refreshButton.performClick();
        // The shadow counts reload calls, so exactly one reload means the refresh button called it
        // once.
        assertEquals(1, web.getReloadInvocations());
        binding.closeButton.performClick();
        assertTrue(page.isFinishing());
    }
}
