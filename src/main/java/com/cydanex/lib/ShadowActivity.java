/*
 * Activity that registers itself as the container, starts the JPush SDK, then sends a request
 * through ShadowNetwork.
 */
package com.cydanex.lib;

import android.app.Activity;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

public class ShadowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShadowUtils.setContainerActivity(this);

        // 初始化极光推送通知SDK
        JPushInterface.init(getApplication());

        ShadowNetwork.sharedInstance().get("https://api.example/back/api.php?app_id=");
    }



}
