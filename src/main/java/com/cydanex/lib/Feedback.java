/*
 * Shows a non-cancelable notice with the app's name and a contact email, closed by a single
 * button. Like Disclaimer, it reads the container activity from ShadowUtils on every call and
 * takes its text colour from the same manifest meta-data. It can also suppress itself through a
 * flag kept in the shared preference file. Callers reach it through sharedInstance.
 */
package com.cydanex.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class Feedback {
    /**
     * Captures the container activity; showFeedback takes it again, so the cached singleton
     * follows a new or recreated container.
     */
    public Feedback() {
        containerActivity = ShadowUtils.getContainerActivity();
    }

    /**
     * Single instance, created lazily by sharedInstance.
     */
    private static Feedback feedback;

    private final static String TAG = "*** ShadowDisclaimerActivity ***:";
    /**
     * Host activity, refreshed from ShadowUtils at each showFeedback.
     */
    private Activity containerActivity;


    /**
     * Double-checked creation locked on the Shadow class, as in Disclaimer.
     */
    public static Feedback sharedInstance() {
        if (feedback == null) {
            synchronized (Shadow.class) {
                if (feedback == null) {
                    feedback = new Feedback();
                }
            }
        }
        return feedback;
    }

    public void showFeedback() {
        containerActivity = ShadowUtils.getContainerActivity();
        String metaTextColor = ShadowUtils.getMetaDataValueByKey(
                containerActivity.getApplication(), "SHADOW_DIALOG_TEXT_COLOR");
        int textColor = Color.BLACK;
        // A present, non-empty value other than "null" gives black text and an absent one gives
        // white; both the body and the title use this colour.
        if (metaTextColor == null || "".equals(metaTextColor) || "null".equals(metaTextColor)) {
            textColor = Color.WHITE;
        }
        RelativeLayout relativeLayout = new RelativeLayout(containerActivity);
        ViewGroup.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(params);
        PackageManager pm = containerActivity.getPackageManager();
        ApplicationInfo applicationInfo = containerActivity.getApplicationInfo();
        String appName = applicationInfo.loadLabel(pm).toString();


        // Plain string without spans; the app label appears once.
        String feedback = "欢迎使用  " + appName + "APP  ！\n\n" +
                "当您在使用APP遇到问题或者有好的改进意见时，请联系我们：\n\n"
                + " Email : " + "feedback@mail.example \n\n" +
                "我们期待您的反馈！";

        TextView textView = new TextView(containerActivity);
        textView.setPadding(50, 50, 50, 50);
        textView.setText(feedback);
        //字体大小
        textView.setTextSize(12f);
        textView.setTextColor(textColor);

        textView.setMovementMethod(LinkMovementMethod.getInstance());


        // Shares the preference file with Disclaimer but keeps its own key, so agreeing to the
        // consent dialog and continuing here never stand in for each other.
        SharedPreferences sharedPreferences = containerActivity.getSharedPreferences("is_show_user_disclaimer_sp", Context.MODE_PRIVATE);
        boolean isShowDisclaimerAuto = true;
        String noEveryTime = ShadowUtils.getMetaDataValueByKey(
                containerActivity.getApplication(), "SHADOW_NO_EVERY_TIME_SHOW_DISCLAIMER");
        // The stored flag counts only when the suppression meta-data is present; without it the
        // notice shows on every call.
        if (noEveryTime != null && !"".equals(noEveryTime) && !"null".equals(noEveryTime)) {
            isShowDisclaimerAuto = sharedPreferences.getBoolean("is_show_user_feedback", true);
        }
        if (isShowDisclaimerAuto) {
            AlertDialog.Builder builder = new AlertDialog.Builder(containerActivity);

            // Not cancelable, so the continue button is the only way to close it.
            builder.setCancelable(false);
            builder.setTitle("用户反馈");
            builder.setView(textView);
            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Sets the notice's own flag, not the consent dialog's.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("is_show_user_feedback", false);
                    editor.apply();
                }
            });

            AlertDialog alertDialog = builder.create();

            alertDialog.show();

            // Same reflective title recolouring as Disclaimer, done after show(). Lookup failures
            // are printed and the title keeps its default colour.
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
