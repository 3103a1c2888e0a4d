/*
 * Builds its screen in code: a centred title above a WebView that fills the rest of the layout and
 * loads the address passed as the "data" extra. The title defaults to the combined heading and
 * narrows to one page's heading when "cmd" is "show_protocol" or "show_privacy".
 */
package com.cydanex.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the page given as "data" (the bundled agreement or privacy page) under a title chosen by
 * "cmd".
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cmd = getIntent().getStringExtra("cmd");
        String title = "用户协议 与 隐私政策";
        // equals is called on the constant, so a missing cmd extra (null) keeps the combined
        // default title instead of throwing.
        if ("show_protocol".equals(cmd)) {
            title = "用户协议";
        } else if ("show_privacy".equals(cmd)) {
            title = "隐私政策";
        }
        setTitle(title);

        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(18f);
        titleView.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, so its visible size changes with screen density.
        titleView.setPadding(0, 30, 0, 30);

        WebView webView = new WebView(this);
        webView.loadUrl(getIntent().getStringExtra("data"));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(titleView);
        // MATCH_PARENT height lets the WebView take all the space left below the title.
        layout.addView(webView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);
    }
}
