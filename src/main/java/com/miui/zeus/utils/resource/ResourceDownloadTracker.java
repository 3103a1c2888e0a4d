/*
 * Records the outcome of one resource download and sends it as a single diagnostic event.
 * startSession stamps the start time. Then onCacheHit, onDownloadSuccess or onDownloadFailed sets
 * the status, and only the first of these calls has any effect. endSession fixes the latency and
 * hands the event to a background executor, which builds the fields and tracks it through the
 * analytics client, subject to region checks. A disabled tracker, or any endSession after the
 * first, only logs a warning.
 */
package com.miui.zeus.utils.resource;

import android.content.Context;
import android.text.TextUtils;

import analytics.sdk.event.EventBuilder;
import analytics.sdk.event.EventBuilderFactory;
import analytics.sdk.event.EventClient;
import analytics.sdk.event.EventClientProvider;
import analytics.sdk.event.identity.IdType;

import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.AppUtils;
import com.miui.zeus.utils.MapUtils;
import com.miui.zeus.utils.RegionUtils;
import com.miui.zeus.utils.ThreadUtils;
import com.miui.zeus.utils.ad.AdIdProvider;
import com.miui.zeus.utils.device.DeviceUtils;
import com.miui.zeus.utils.task.NamedTask;

import java.util.HashMap;
import java.util.Map;

public class ResourceDownloadTracker implements ResourceTracker{
    private Context context;
    private String url;
    private String adId;
    private String status;
    private String message;
    /**
     * Stays zero if startSession is never called, and then the reported latency equals the full
     * current epoch time in milliseconds.
     */
    private long startTime;
    private long latency;
    // Set once a cache hit, success or failure has been recorded
    private boolean reported;
    /**
     * Guards endSession so that at most one event is queued for each tracker.
     */
    private boolean sessionEnded;
    private boolean enabled = true;
    /**
     * Accumulates across putExtras calls, with later values replacing earlier ones for the same
     * key. Each entry is put into the event after the fixed fields.
     */
    private Map<String, String> extras = new HashMap<>();

    private static final String TAG = "ResourceDownloadTracker";

    public ResourceDownloadTracker(Context context, String url, String adId, boolean enabled) {
        this.context = context;
        this.url = url;
        this.adId = adId;
        this.enabled = enabled;
    }

    /**
     * Runs on the executor thread, so status, message and extras are read when the task runs, not
     * when endSession was called. status is still null if no outcome was recorded before
     * endSession.
     */
    private EventBuilder buildEventParams() {
        EventBuilder eventBuilder = EventBuilderFactory.create();
        eventBuilder.put("e", "DOWNLOAD");
        eventBuilder.put("r", status);
        eventBuilder.put("n", DeviceUtils.getNetworkType(context));
        eventBuilder.put("pn", AppUtils.getContext().getPackageName());
        eventBuilder.put("url", url);
        eventBuilder.put("as", AdIdProvider.get());
        eventBuilder.put("dlat", latency);
        eventBuilder.put("adId", adId);
        eventBuilder.put("traceId", AppUtils.getTraceId());
        // message is only set by onDownloadFailed, so cache-hit and success events carry no msg
        // field.
        if (!TextUtils.isEmpty(message)) {
            eventBuilder.put("msg", message);
        }
        if (!MapUtils.isEmpty(extras)){
            for (String key : extras.keySet()){
                eventBuilder.put(key, extras.get(key));
            }
        }
        return eventBuilder;
    }

    private long elapsedTime() {
        return (System.currentTimeMillis() - startTime);
    }

    @Override
    public void onCacheHit() {
        if (reported) {
            Logger.warn(TAG, String.format("skip cacheHint url : %s, adId : %s", url, adId));
            return;
        }
        Logger.debug(TAG, String.format("cacheHint url : %s, adId : %s", url, adId));
        status = "download_hit";
        reported = true;
    }

    @Override
    public void onDownloadSuccess() {
        if (reported) {
            Logger.warn(TAG, String.format("skip downloadSuccess url : %s, adId : %s", url, adId));
            return;
        }
        Logger.debug(TAG, String.format("downloadSuccess url : %s, adId : %s", url, adId));
        status = "download_success";
        reported = true;
    }

    @Override
    public void endSession() {
        if (enabled && !sessionEnded) {
            sessionEnded = true;
            // Latency is measured when endSession is called, so queueing on the executor is not
            // counted.
            latency = elapsedTime();
            // The event is built and sent off the calling thread, so endSession returns without
            // waiting for tracking.
            ThreadUtils.EXECUTOR.execute(new NamedTask(TAG, "endSession") {
                @Override
                protected void execute() {
                    EventBuilder eventBuilder = buildEventParams();
                    Logger.debug(TAG, String.format("endSession, reason is %s, msg is %s", status, message));
                    EventClient client = EventClientProvider.getInstance(AppUtils.getContext()).getClient("systemadsolution_sdkdiagnosislog");
                    // In the default region the event is tracked without an explicit id type.
                    if (!RegionUtils.isInternational()) {
                        client.track("com.miui.systemAdSolution", eventBuilder);
                    }
                    else {
                        // Outside the default region the event is only sent where GAID is allowed
                        if (RegionUtils.isGaidEnabled(AppUtils.getContext())) {
                            client.track("com.miui.systemAdSolution", eventBuilder, IdType.TYPE_GUID);
                        } else {
                            Logger.error(TAG, "current region is not enable gaid");
                        }
                    }
                }
            });
        }
        else {
            Logger.warn(TAG, String.format("skip endSession, reason is %s, msg is %s", status, message));
        }
    }

    @Override
    public void startSession() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void putExtras(Map<String, String> extras) {
        // Copies the entries into the tracker's own map, so later changes to the caller's map are
        // not seen. A null argument throws NullPointerException from putAll.
        this.extras.putAll(extras);
    }

    @Override
    public void onDownloadFailed(String msg) {
        if (reported) {
            Logger.warn(TAG, String.format("skip downloadFailed url : %s, adId : %s, error : %s", url, adId, msg));
            return;
        }
        Logger.debug(TAG, String.format("downloadFailed url : %s, adId : %s, error : %s", url, adId, msg));
        // The match is case-sensitive: "Read Timeout" gives download_timeout, but "read timeout"
        // gives download_fail.
        if (isTimeout(msg)) {
            status = "download_timeout";
        }
        else {
            status = "download_fail";
        }
        // Kept even when empty, but buildEventParams then leaves msg out.
        message = msg;
        reported = true;
    }

    private boolean isTimeout(String msg) {
        // A null or empty message never counts as a timeout.
        return !TextUtils.isEmpty(msg) && msg.contains("Timeout");
    }
}
