/*
 * Hosts a WebView that loads the "url" Intent extra, with a native title, progress bar and one
 * configurable button around it. setupWebView configures the settings, registers JsBridge under
 * the name jsIf and installs both clients. After each page finishes, injected script reads the
 * page's app_info meta tag and passes it to postAppInfo, which styles and wires the button on the
 * UI thread. Links starting with http stay inside the WebView, while other schemes and downloads
 * go to ACTION_VIEW intents. canGoBack and Navigator are bound to the layout.
 */
package com.prinelia.hogaku;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinelia.hogaku.databinding.WebBaseBinding;
import com.prinelia.hogaku.util.NavUtils;
import com.cydanex.lib.R;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends AppCompatActivity implements DownloadListener {

    private WebBaseBinding binding;
    private FragmentActivity activity;
    private String url;

    /**
     * Refreshed after every finished page so the layout can reflect whether history exists.
     */
    private ObservableBoolean canGoBack = new ObservableBoolean();

    private void setupWebView() {
        // Downloads are routed to onDownloadStart below.
        binding.webView.setDownloadListener(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        }

        binding.titleView.setOnClickListener(v->{
        });

        // Only methods annotated @JavascriptInterface on JsBridge can be called by page script
        // through window.jsIf.
        binding.webView.addJavascriptInterface(new JsBridge(), "jsIf");
        WebViewClient webViewClient = new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // If the page has no app_info meta tag, querySelector returns null and the script
                // throws inside the page, so postAppInfo is never called.
                view.loadUrl("javascript:window.jsIf.postAppInfo(document.querySelector('meta[name=\"app_info\"]').getAttribute('content'));");
                canGoBack.set(binding.webView.canGoBack());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null url leaves the loading to the WebView.
                if(url == null) return false;

                // Any url starting with "http" is reloaded in this WebView with an empty header
                // map; returning true stops the WebView from also loading it itself.
                if (url.startsWith("http")){
                    Map<String, String> extraHeaders = new HashMap<>();
                    view.loadUrl(url, extraHeaders);
                    return true;
                }

                // Other schemes, such as tel:, are handed to whatever app handles them; if none
                // does, the exception is caught and the current page stays.
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    activity.startActivity(intent);
                }catch (Exception e){

                }

                return true;
            }
        };

        binding.webView.setWebViewClient(webViewClient);
        binding.webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
                // Only at 100 is the progress bar hidden and the title resolved.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);

                    String webTitle = binding.webView.getTitle();
                    Log.e("webTitle", "-->" + webTitle);
                    // A title that is null, empty or starts with "http", such as a bare URL, is
                    // replaced by the "h5Title" extra, and then by "" if that extra is also
                    // missing.
                    if(webTitle == null || webTitle.length() == 0 || webTitle.startsWith("http")){
                        webTitle = getIntent().getStringExtra("h5Title");
                        if(webTitle == null){
                            webTitle = "";
                        }
                    }
                    binding.titleView.setText(webTitle);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Only this first load sends a Referer header; later http navigations go through
        // shouldOverrideUrlLoading with no extra headers.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", "https://referrer.example");

        // Loaded after both clients are installed so that the first page already triggers their
        // callbacks.
        binding.webView.loadUrl(url, extraHeaders);

    }

    @Override
    public void onBackPressed() {
        // Back steps through WebView history first and only finishes the activity once none is
        // left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        }else{
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = android.databinding.DataBindingUtil.setContentView(activity,
                R.layout.activity_web_view);

        binding.setHandler(new Navigator());
        binding.setCanGoBack(canGoBack);

        url = getIntent().getStringExtra("url");

        setupWebView();
    }

    @Override
    protected void onDestroy() {
        // The WebView is blanked, its history cleared and it is detached from its parent before
        // destroy() is called.
        if (binding.webView != null) {
            binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.webView.clearHistory();
            ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
            binding.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDownloadStart(String url, String disposition, String userAgent, String contentDisposition,
                                long contentLength) {
        // Downloads are not handled in the app; the URL is handed to whichever app accepts
        // ACTION_VIEW.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }


    class JsBridge{

        @JavascriptInterface
        public void postAppInfo(String appInfo){
            Log.e("postAppInfo", "-appInfo-" + appInfo);
            if(appInfo == null || appInfo.length() <= 0) return;
            // Expects colour;text;id, and anything after the third field is ignored.
            // "#3366FF;Follow;abc123" gives background #3366FF, label "Follow" and id "abc123".
            // "a;b;" yields only two fields, because split drops trailing empty strings, so it
            // returns early.
            String[] split = appInfo.split(";");
            if(split.length < 3) return;
            //JS接口回调不在主线程，界面操作切回主线程
            runOnUiThread(() -> {
                binding.wxButton.setVisibility(View.VISIBLE);
                String colorString = split[0];
                String wxButtonText = split[1];
                String wxId = split[2];

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                // A radius of 200 px rounds the ends into a pill shape whenever the button is at
                // most 400 px tall.
                gradientDrawable.setCornerRadius(200);/*设置圆角*/

                // A colour that Color cannot parse keeps the button's own background.
                try {
                    gradientDrawable.setColor(Color.parseColor(colorString));
                    binding.wxButton.setBackgroundDrawable(gradientDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

                binding.wxButton.setText(wxButtonText);
                // A tap passes the third field to NavUtils.openWeChatWithCopy together with this
                // activity.
                binding.wxButton.setOnClickListener(v -> {
                    NavUtils.openWeChatWithCopy(activity, wxId);
                });
            });
        }
    }

    /**
     * Set as the binding's handler, so the layout calls close and reload directly.
     */
    public class Navigator{
        public void close(){
            activity.finish();
        }

        public void reload(){
            binding.webView.reload();
        }
    }
}
