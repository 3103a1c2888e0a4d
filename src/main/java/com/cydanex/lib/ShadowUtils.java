package com.cydanex.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * State shared by the library's screens: the container activity, the cached banner lists and the
 * refresh flag; plus manifest meta-data lookup, the banner view and the hand-over to the app's
 * main activity.
 */
public class ShadowUtils {
    /**
     * Static, so these outlive any one screen; containerActivity must be set before showBanner or
     * startMain runs.
     */
    private static Activity containerActivity;
    private static ArrayList<String> bannerImgUrlData;
    private static ArrayList<String> bannerDownloadUrlData;
    private static boolean isRefreshBannerData;

    public static void setContainerActivity(Activity activity) {
        containerActivity = activity;
    }

    public static Activity getContainerActivity() {
        return containerActivity;
    }

    public static ArrayList<String> getBannerImgUrlData() {
        return bannerImgUrlData;
    }

    public static ArrayList<String> getBannerDownloadUrlData() {
        return bannerDownloadUrlData;
    }

    /**
     * Keeps the given lists themselves, and entry i of each list belongs to the same banner.
     */
    public static void setBannerData(ArrayList<String> imgUrls, ArrayList<String> downloadUrls) {
        bannerImgUrlData = imgUrls;
        bannerDownloadUrlData = downloadUrls;
    }

    public static boolean isRefreshBannerData() {
        return isRefreshBannerData;
    }

    public static void setIsRefreshBannerData(boolean refresh) {
        isRefreshBannerData = refresh;
    }

    /**
     * The application's meta-data value for key as text, or null when it is absent.
     */
    public static String getMetaDataValueByKey(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, and values may be numbers or
            // booleans, hence toString: an integer 1 becomes "1".
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Shows the first cached banner image along the bottom of the container activity; a tap opens
     * its download address.
     */
    public static void showBanner() {
        final Activity activity = containerActivity;
        // Needs at least one cached entry; ShadowNetwork only calls this after a non-empty list.
        final String downloadUrl = bannerDownloadUrlData.get(0);
        ImageView banner = new ImageView(activity);
        banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        banner.setOnClickListener(v ->
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))));
        // 100dp in pixels, e.g. 250 at density 2.5.
        int height = (int) (100 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner, params);
        Picasso.get().load(bannerImgUrlData.get(0)).into(banner);
    }

    /**
     * Starts the activity the manifest names under SHADOW_MAIN_ACTIVITY and finishes the
     * container (the launcher).
     */
    public static void startMain() {
        Activity activity = containerActivity;
        String mainActivity = getMetaDataValueByKey(activity.getApplication(), "SHADOW_MAIN_ACTIVITY");
        Intent intent = new Intent();
        // SHADOW_MAIN_ACTIVITY must hold a full class name in the app's own package.
        intent.setClassName(activity, mainActivity);
        activity.startActivity(intent);
        // Finishing the launcher keeps it out of the back stack.
        activity.finish();
    }
}
