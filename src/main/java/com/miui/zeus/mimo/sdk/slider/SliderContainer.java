/*
 * Rotates native ads inside a full-size frame. Each time the container is attached, a refresh is
 * posted on a background handler. Every interval it loads a fresh ad through a plugin proxy, but
 * only while the container shows on screen. A loaded view is handed to a main-thread runnable that
 * slides it in over the current one, and when the animation finishes the outgoing ad is destroyed.
 * circulationCount caps the number of slides; refreshing stops when it reaches zero, on detach, or
 * on cancelRefresh or recycle. Ad events from every proxy are forwarded to one listener under the
 * caller's nativeAd.
 */
package com.miui.zeus.mimo.sdk.slider;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.log.Logger;
import com.miui.zeus.mimo.sdk.api.IMimoNativeAd;
import com.miui.zeus.mimo.sdk.api.IMimoNativeAdListener;
import com.miui.zeus.utils.AppUtils;
import com.miui.zeus.utils.device.DeviceUtils;
import com.xiaomi.ad.api.IPluginMimoNativeAd;
import com.xiaomi.ad.api.IPluginMimoNativeAdListener;
import com.xiaomi.ad.common.PluginHelper;
import com.xiaomi.ad.common.api.AdRequest;

public class SliderContainer extends FrameLayout {
    private static final String TAG = "SliderContainer";
    /**
     * Loading and visibility checks run on this background handler; view changes and animation go
     * through the main handler.
     */
    private Handler handler = AppUtils.getBackgroundHandler();
    private RefreshRunnable refreshRunnable = new RefreshRunnable();
    private UpdateUiRunnable uiRunnable = new UpdateUiRunnable();

    private long refreshInterval;
    /**
     * Remaining number of slides; each shown ad takes one, and no refresh is posted once it
     * reaches zero.
     */
    private int circulationCount;
    private String upId;
    private String placementId;
    private boolean attached;
    private IMimoNativeAd nativeAd;
    private IMimoNativeAdListener listener;

    /**
     * currentView is the child on screen. currentAd is the proxy behind it, and stays null until
     * the first swap, since the constructor's view has none.
     */
    private View currentView;
    private IPluginMimoNativeAd currentAd;
    /**
     * Holds a loaded proxy from its load until its slide-in ends and switchAd promotes it.
     */
    private IPluginMimoNativeAd nextAd;

    public SliderContainer(String upId, String placementId, View currentView, IMimoNativeAdListener listener, IMimoNativeAd nativeAd) {
        super(AppUtils.getAppContext());
        // Both limits are read once here, so later changes in nativeAd do not affect this
        // container.
        this.refreshInterval = nativeAd.getGlobalRefreshInterval();
        this.circulationCount = nativeAd.getCirculationMaxTime(upId);
        this.upId = upId;
        this.placementId = placementId;
        this.listener = listener;
        this.nativeAd = nativeAd;
        this.currentView = currentView;
        addView(currentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The cycle starts only on attach, so a container never added to a window never loads.
        scheduleRefresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Pending loads and swaps are dropped so nothing runs while off-window; a later attach
        // restarts through scheduleRefresh.
        AppUtils.getMainHandler().removeCallbacks(uiRunnable);
        handler.removeCallbacks(refreshRunnable);
    }

    private void scheduleRefresh() {
        // Clearing first keeps repeated attaches from queueing two cycles. A zero interval or
        // count disables refreshing.
        handler.removeCallbacks(refreshRunnable);
        AppUtils.getMainHandler().removeCallbacks(uiRunnable);
        if (circulationCount > 0 && refreshInterval > 0) {
            handler.postDelayed(refreshRunnable, refreshInterval);
        }
    }

    // Runs on the background handler: loads a new ad while the container is visible and reschedules itself.
    private class RefreshRunnable implements Runnable {

        @Override
        public void run() {
            // Used-up circulations end the refreshing here too: a load that answers before this
            // runnable re-posts itself cannot cancel that re-post.
            if (circulationCount <= 0) {
                return;
            }
            try {
                // An exception here or below skips the re-post, which ends the cycle until the
                // next attach.
                DeviceUtils.checkNotMainThread();
                Logger.d(TAG, "BackgroundUpdateRunnable in");
                // When hidden, no load is made but the runnable still re-posts, so visibility is
                // polled each interval.
                if (isVisibleOnScreen()) {
                    requestAd();
                }
                // Removing before re-posting keeps at most one pending refresh.
                handler.removeCallbacks(this);
                if (attached) {
                    handler.postDelayed(this, refreshInterval);
                } else {
                    Logger.w(TAG, "View is detached, remove callback");
                }

            } catch (Exception ex) {
                // errors of a refresh cycle are ignored
            }
        }
    }

    private void requestAd() {
        try {
            final IPluginMimoNativeAd proxy = PluginHelper.getInstance().createPluginMimoNativeAdProxyBlocked();
            Logger.d(TAG, "proxy build");
            // The failure goes to the caller's listener, but run still re-posts, so the next
            // interval retries.
            if (proxy == null) {
                Logger.e(TAG, "Load plugin failed!");
                listener.onAdLoadFailed(nativeAd);
                return;
            }

            proxy.init(upId, placementId, new IPluginMimoNativeAdListener() {
                @Override
                public void onAdLoadSucceeded(int maxHeight, String jsonStr) {
                    // The success path takes over scheduling. It either retries after an empty
                    // result or lets the UI runnable re-post after showing the ad.
                    handler.removeCallbacks(refreshRunnable);
                    AppUtils.getMainHandler().removeCallbacks(uiRunnable);
                    View adView = proxy.getView(null, 0, null);
                    if (adView == null) {
                        proxy.destroy();
                        // A proxy without a view is destroyed and retried after the interval, and
                        // circulationCount is left unchanged.
                        handler.postDelayed(refreshRunnable, refreshInterval);
                    } else {
                        nextAd = proxy;
                        uiRunnable.setView(adView);
                        AppUtils.getMainHandler().post(uiRunnable);
                    }
                }

                // Only the (maxHeight, jsonStr) overload brings a view in; these two do nothing.
                @Override
                public void onAdLoadSucceeded() {
                }

                @Override
                public void onAdLoadSucceeded(int maxHeight) {
                }

                @Override
                public void onAdLoadFailed() {
                    // A failed load is destroyed and retried after the interval without using up a
                    // circulation.
                    handler.removeCallbacks(refreshRunnable);
                    AppUtils.getMainHandler().removeCallbacks(uiRunnable);
                    proxy.destroy();
                    handler.postDelayed(refreshRunnable, refreshInterval);
                }

                @Override
                public void onAdImpressed() {
                    // Events carry the caller's nativeAd, so the listener sees one ad object
                    // across all swaps.
                    if (listener != null) {
                        listener.onAdImpressed(nativeAd);
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked(nativeAd);
                    }
                }

                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onAdClosed(nativeAd);
                    }
                }

                @Override
                public void onnStimulateSuccess() {
                    if (listener != null) {
                        listener.onStimulateSuccess(nativeAd);
                    }
                }

                @Override
                public void onOtherEvent(int event) {
                    if (listener != null) {
                        listener.onOtherEvent(event);
                    }
                }
            });

            AdRequest adRequest = buildAdRequest();
            // One ad is asked for each cycle for this upId, sent as the request's string form.
            proxy.load(adRequest.toString());


        } catch (Exception ex) {
            Logger.e(TAG, "requestBannerAd exception:", ex);
        }
    }

    private void switchAd() {
        try {
            // Runs after currentView already points at the new view. The ad behind the slid-out
            // view is destroyed and the pending one becomes current; on the first swap currentAd
            // is null and nothing is destroyed.
            if (currentAd != null) {
                currentAd.destroy();
            }
            currentAd = nextAd;
            nextAd = null;
        } catch (Exception ex) {
            Logger.e(TAG, "switchAd exception:", ex);
        }
    }

    // True when any ancestor is hidden or detached, or the parent is not a view group.
    private boolean isCoveredByOtherView() {
        if (getParent() == null || !(getParent() instanceof ViewGroup)) {
            Logger.d(TAG, "parent is " + getParent() + ", but it supposed to be a view group");
            return true;
        }
        ViewGroup viewGroup = this;
        // The walk goes up while parents are ViewGroups. It checks only their visibility and
        // attachment, not overlap by sibling views.
        while (viewGroup.getParent() instanceof ViewGroup) {
            viewGroup = (ViewGroup) viewGroup.getParent();
            if (!(viewGroup.getVisibility() == View.VISIBLE && viewGroup.isAttachedToWindow())) {
                return true;
            }
        }
        return false;
    }

    private boolean isVisibleOnScreen() {
        try {
            Logger.d(TAG, "checkVisibility in");
            PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            // A dark screen counts as invisible, so no ad is loaded.
            if (!pm.isScreenOn()) {
                Logger.d(TAG, "screen is closed");
                return false;
            }
            int[] location = new int[2];
            this.getLocationOnScreen(location);
            int width = this.getWidth();
            int height = this.getHeight();
            // Partly off-screen positions pass. With width 300, x = -200 passes because 200 < 300,
            // while x = -300 fails. On the other edges, x or y past the screen size fails.
            if ((location[0] >= 0 || Math.abs(location[0]) < width)
                    && (location[1] >= 0 || Math.abs(location[1]) < height)
                    && location[0] <= DeviceUtils.getScreenWidth(getContext())
                    && location[1] <= DeviceUtils.getScreenHeight(getContext())) {
                if (isCoveredByOtherView()) {
                    Logger.w(TAG, "banner is covered by other view");
                    return false;
                }
                return true;
            } else {
                Logger.w(TAG, String.format("invisible : location:x=%s, y=%s", location[0], location[1]));
                return false;
            }
        } catch (Exception ex) {
            Logger.e(TAG, "checkVisibility e : ", ex);
        }
        // Any exception also yields false, so that cycle skips its load.
        return false;
    }

    // Runs on the main handler: slides the loaded ad view in and schedules the next refresh.
    private class UpdateUiRunnable implements Runnable {
        /**
         * Set from the background thread before this runnable is posted; it is read on the main
         * thread.
         */
        private View nextView;

        public UpdateUiRunnable() {
        }

        public void setView(View view) {
            this.nextView = view;
        }

        @Override
        public void run() {
            try {
                Logger.d(TAG, "UpdateUiRunnable in");
                // Off the main thread nothing is shown and the count is kept, but finally still
                // re-posts.
                if (DeviceUtils.isMainThread()) {
                    // The new view starts just past the right edge, where its slide-in animation
                    // begins.
                    nextView.setTranslationX(DeviceUtils.getScreenWidth(getContext()));
                    addView(nextView);
                    Logger.d(TAG, "Has window focus : " + nextView.hasWindowFocus());
                    transitionToView(nextView);
                    circulationCount--;
                }
            } catch (Exception ex) {
                Logger.e(TAG, "Update ui exception : ", ex);
            } finally {
                // The re-post happens even after an exception. With a count of 1, one slide takes
                // it to 0, and refreshing stops here.
                if (circulationCount > 0) {
                    handler.postDelayed(refreshRunnable, refreshInterval);
                }
            }
        }
    }

    private AdRequest buildAdRequest() {
        AdRequest adRequest = new AdRequest();
        adRequest.upId = upId;
        adRequest.adCount = 1;
        return adRequest;
    }

    /**
     * Only pending work is dropped; attached is untouched, so the next attach starts a new cycle.
     */
    public void cancelRefresh() {
        handler.removeCallbacks(refreshRunnable);
        AppUtils.getMainHandler().removeCallbacks(uiRunnable);
    }

    public void recycle() {
        try {
            // Both the shown ad and one still waiting for its animation are destroyed before the
            // children are cleared.
            if (currentAd != null) {
                currentAd.destroy();
            }
            if (nextAd != null) {
                nextAd.destroy();
            }
            AppUtils.getMainHandler().removeCallbacks(uiRunnable);
            handler.removeCallbacks(refreshRunnable);
            removeAllViews();
        } catch (Exception ex) {
            Logger.e(TAG, "recycle exception:", ex);
        }
    }

    private void transitionToView(final View view) {
        // With no current view the new one is taken as is, with no animation and no switchAd call.
        if (currentView == null) {
            currentView = view;
            return;
        }
        int widthPixels = DeviceUtils.getScreenWidth(getContext());

        // Both views move by one screen width together. With width 1080, the old view goes from
        // its current offset to -1080 while the new one goes from 1080 to 0.
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(currentView, "translationX", currentView.getTranslationX(), -widthPixels);
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(view, "translationX", widthPixels, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(outAnimator, inAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel both finish the swap the same way: the old view is removed and
                // the ads are switched.
                detachView(currentView);
                currentView = view;
                switchAd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                detachView(currentView);
                currentView = view;
                switchAd();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    public void detachView(View view) {
        // Besides leaving the container, a ViewGroup is emptied of its own children.
        removeView(view);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            viewGroup.removeAllViews();
        }
    }
}
