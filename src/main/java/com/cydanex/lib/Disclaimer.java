/*
 * Shows a non-cancelable consent dialog that names the app and carries two underlined blue links,
 * which open the bundled user agreement and privacy pages in WebViewActivity. Callers reach it
 * through sharedInstance. The container activity must already be stored in ShadowUtils, because
 * showDisclaimer reads it from there on every call. Agreeing stores a flag in shared preferences
 * and hands over to ShadowUtils.startMain, while refusing closes the app's tasks and ends the
 * process. Manifest meta-data decides the text colour and whether the stored flag may suppress the
 * dialog.
 */
package com.cydanex.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Process;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

public class Disclaimer {
    /**
     * Lazily created single instance, handed out by sharedInstance.
     */
    private static Disclaimer disclaimer;

    private final static String TAG = "*** DISCLAIMER ***:";
    /**
     * Activity that hosts the dialog and launches the link pages; it is refreshed from ShadowUtils
     * at the start of every showDisclaimer.
     */
    private Activity containerActivity;

    /**
     * Binds to whichever container activity ShadowUtils holds; showDisclaimer takes it again, so
     * the cached instance follows a new or recreated container.
     */
    public Disclaimer() {
        containerActivity = ShadowUtils.getContainerActivity();
    }


    /**
     * Double-checked creation under the Shadow class monitor, the same lock that Shadow and
     * Feedback use for their own instances.
     */
    public static Disclaimer sharedInstance() {
        if (disclaimer == null) {
            synchronized (Shadow.class) {
                if (disclaimer == null) {
                    disclaimer = new Disclaimer();
                }
            }
        }
        return disclaimer;
    }

    public void showDisclaimer() {
        containerActivity = ShadowUtils.getContainerActivity();
        PackageManager pm = containerActivity.getPackageManager();
        ApplicationInfo applicationInfo = containerActivity.getApplicationInfo();
        // The app label from the package manager, inserted three times into the message.
        String appName = applicationInfo.loadLabel(pm).toString();


        String disclaimerMsg = "欢迎使用  " + appName + "APP  ！\n\n" + appName + "APP  " +
                "非常重视用户隐私的保护，" +
                "为了更好地保障您地个人权益，在使用  " + appName + "APP  前，请您认真阅读" +
                "《用户协议》和《隐私政策》的全部内容，" +
                "同意并接受全部条款后可开始使用我们的产品和服务。\n\n" + "详情请查看完整版";
        // The two titles are appended after the message, so every span offset below can be
        // computed from the message's length.
        SpannableString spannableString = new SpannableString(disclaimerMsg + "《用户协议》 和 《隐私政策》");


        //设置提示文本样式Span
        int start = 0;
        // The first colour span covers only the message, [0, L) where L is the message length.
        int end = disclaimerMsg.length();
        //字体颜色
        String metaTextColor = ShadowUtils.getMetaDataValueByKey(
                containerActivity.getApplication(), "SHADOW_DIALOG_TEXT_COLOR");
        int textColor = Color.BLACK;
        // Only whether the meta-data value is present matters: a missing or empty value, or the
        // text "null", gives white, and any other value gives black. The same colour is later
        // applied to the dialog title.
        if (metaTextColor == null || "".equals(metaTextColor) || "null".equals(metaTextColor)) {
            textColor = Color.WHITE;
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColor);
        spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = disclaimerMsg.length();
        // The first link covers the six characters of the first title; with a message of length L
        // that is [L, L+6).
        end = (disclaimerMsg + "《用户协议》").length();
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.BLUE);
        spannableString.setSpan(foregroundColorSpan2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Tapping the first title opens the bundled protocol page in WebViewActivity under the
        // show_disclaimer command.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(containerActivity, WebViewActivity.class);
                intent.putExtra("cmd", "show_disclaimer");
                intent.putExtra("data", "file:///android_asset/protocol.html");
                containerActivity.startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Linkify.addLinks(spannableString, Linkify.WEB_URLS);


        // The second link skips the three-character separator, so it covers [L+9, L+15).
        start = (disclaimerMsg + "《用户协议》 和 ").length();
        end = (disclaimerMsg + "《用户协议》 和 《隐私政策》").length();
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.BLUE);
        spannableString.setSpan(foregroundColorSpan3, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        UnderlineSpan underlineSpan2 = new UnderlineSpan();
        spannableString.setSpan(underlineSpan2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Same launch as the first link, but with the privacy page.
        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(containerActivity, WebViewActivity.class);
                intent.putExtra("cmd", "show_disclaimer");
                intent.putExtra("data", "file:///android_asset/privacy.html");
                containerActivity.startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Linkify.addLinks(spannableString, Linkify.WEB_URLS);

        TextView textView = new TextView(containerActivity);
        textView.setPadding(50, 50, 50, 50);
        textView.setText(spannableString);
        //字体大小
        textView.setTextSize(12f);

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());


        // Preference file shared with Feedback; the key is_show_user_disclaimer records whether
        // the dialog should still appear.
        SharedPreferences sharedPreferences = containerActivity.getSharedPreferences("is_show_user_disclaimer_sp", Context.MODE_PRIVATE);
        boolean isShowDisclaimerAuto = true;
        String noEveryTime = ShadowUtils.getMetaDataValueByKey(
                containerActivity.getApplication(), "SHADOW_NO_EVERY_TIME_SHOW_DISCLAIMER");
        // The stored flag is read only when this meta-data is present. Without it the dialog shows
        // on every call, although agreeing still writes the flag.
        if (noEveryTime != null && !"".equals(noEveryTime) && !"null".equals(noEveryTime)) {
            isShowDisclaimerAuto = sharedPreferences.getBoolean("is_show_user_disclaimer", true);
        }
        if (isShowDisclaimerAuto) {
            AlertDialog.Builder builder = new AlertDialog.Builder(containerActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);

            // Not cancelable, so back or an outside tap cannot dismiss it and one of the two
            // buttons must be chosen.
            builder.setCancelable(false);
            builder.setTitle("用户协议 与 隐私政策");
            builder.setView(textView);
            builder.setNegativeButton("拒绝并退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityManager activityManager = (ActivityManager) containerActivity.getApplicationContext()
                            .getSystemService(Context.ACTIVITY_SERVICE);
                    // Clears every task of this app (from Lollipop on), then ends the activity and
                    // the process on every version.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
                        for (ActivityManager.AppTask task : tasks) {
                            task.finishAndRemoveTask();
                        }
                    }
                    containerActivity.finish();
                    System.exit(0);
                    Process.killProcess(Process.myPid());

                }
            });

            builder.setPositiveButton("同意并继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Stores false so that a later call, with the meta-data set, skips the dialog;
                    // control then passes on through startMain.
                    editor.putBoolean("is_show_user_disclaimer", false);
                    editor.apply();
                    ShadowUtils.startMain();
                }
            });

            AlertDialog alertDialog = builder.create();

            alertDialog.show();

            // Reaches AlertDialog's private controller by reflection to colour the title, after
            // show() so the title view exists. A missing field or denied access is only printed,
            // and the title keeps the theme's colour.
            try {
                Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
                mAlert.setAccessible(true);
                Object mAlertController = mAlert.get(alertDialog);
                Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
                mTitle.setAccessible(true);
                TextView mTitleView = (TextView) mTitle.get(mAlertController);
                mTitleView.setTextColor(textColor);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }


}
