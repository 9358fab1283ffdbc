/*
 * Stand-in for the ad network channel that AdCore loads by name. It is initialised by onCreate.
 * Loads keep the ad data per code id until it is shown; shows play the ad through at once and
 * answer with results built from the data (its key; banner and interaction views sized from the
 * dp values). Each step goes through the listener's report callbacks.
 */
package cn.elnodex.channel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elnodex.channel.AdNativeData;
import com.elnodex.channel.ChannelBannerListener;
import com.elnodex.channel.ChannelFullScreenVideoListener;
import com.elnodex.channel.ChannelInteractionAdListener;
import com.elnodex.channel.ChannelRewardVideoListener;
import com.elnodex.channel.IChannel;
import com.elnodex.open.BannerData;
import com.elnodex.open.FullScreenVideoResult;
import com.elnodex.open.InteractionAdResult;
import com.elnodex.open.RewardVideoResult;

import java.util.HashMap;
import java.util.Map;

public class AdChannel implements IChannel {

    public static final int CHANNEL_ID = 1;
    public static final String NETWORK_NAME = "AdChannelStandIn";
    /** flag of onReportAdPlayFinished: played to the end */
    public static final int FLAG_COMPLETE = 1;

    private final Map<String, AdNativeData> fullScreenAds = new HashMap<>();
    private final Map<String, AdNativeData> interactionAds = new HashMap<>();
    private boolean initialised;

    @Override
    public void onCreate(Context ctx) {
        initialised = true;
    }

    @Override
    public void onStart(Context ctx) {
    }

    @Override
    public void onRestart(Context ctx) {
    }

    @Override
    public void onResume(Context ctx) {
    }

    @Override
    public void onPause(Context ctx) {
    }

    @Override
    public void onStop(Context ctx) {
    }

    @Override
    public void onDestroy(Context ctx) {
    }

    @Override
    public void onNewIntent(Context ctx, Intent intent) {
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public boolean isAdInitSuccess() {
        return initialised;
    }

    /**
     * Loads and plays in one go; an empty code id fails the load.
     */
    @Override
    public void showRewardVideo(Activity activity, AdNativeData data, ChannelRewardVideoListener listener) {
        String codeId = data.getAdCodeId();
        listener.onReportAdRequest(activity, codeId, CHANNEL_ID);
        if (codeId == null || codeId.isEmpty()) {
            listener.onLoadFailed("code id is empty");
            return;
        }
        listener.onReportAdLoaded(activity, codeId, CHANNEL_ID);
        listener.onLoaded();
        listener.onReportAdShow(activity, codeId, CHANNEL_ID);
        listener.onReportAdPlayFinished(activity, codeId, CHANNEL_ID, FLAG_COMPLETE);
        listener.onPlayFinished(new RewardVideoResult(data.getAdCodeKey(), NETWORK_NAME, 0, true));
    }

    @Override
    public boolean isFullScreenVideoLoaded(Context ctx, String adCodeId) {
        return fullScreenAds.containsKey(adCodeId);
    }

    @Override
    public void loadFullScreenVideo(Activity activity, AdNativeData data, ChannelFullScreenVideoListener listener) {
        listener.onReportAdRequest(activity, data.getAdCodeId(), CHANNEL_ID);
        fullScreenAds.put(data.getAdCodeId(), data);
        listener.onReportAdLoaded(activity, data.getAdCodeId(), CHANNEL_ID);
        listener.onLoaded();
        if (data.isShowWhenLoaded()) {
            showFullScreenVideo(activity, data, listener);
        }
    }

    /**
     * Plays the ad loaded for the code id and uses it up; with none loaded the play fails.
     */
    @Override
    public void showFullScreenVideo(Activity activity, AdNativeData data, ChannelFullScreenVideoListener listener) {
        AdNativeData ad = fullScreenAds.remove(data.getAdCodeId());
        if (ad == null) {
            listener.onPlayFailed("ad not loaded: " + data.getAdCodeId());
            return;
        }
        listener.onReportAdShow(activity, ad.getAdCodeId(), CHANNEL_ID);
        listener.onReportAdPlayFinished(activity, ad.getAdCodeId(), CHANNEL_ID, FLAG_COMPLETE);
        listener.onPlayFinished(new FullScreenVideoResult(ad.getAdCodeKey()));
    }

    /**
     * The banner view is shown once the host attaches it; a tap is reported as a click.
     */
    @Override
    public void loadBannerAd(final Activity activity, AdNativeData data, final ChannelBannerListener listener) {
        final String codeId = data.getAdCodeId();
        listener.onReportAdRequest(activity, codeId, CHANNEL_ID);
        View view = adView(activity, data);
        view.setOnClickListener(v -> listener.onReportAdClicked(activity, codeId, CHANNEL_ID));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onReportAdShow(activity, codeId, CHANNEL_ID);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onReportAdLoaded(activity, codeId, CHANNEL_ID);
        listener.onLoaded(new BannerData(view));
    }

    @Override
    public boolean isInteractionAdLoaded(Context ctx, String adCodeId) {
        return interactionAds.containsKey(adCodeId);
    }

    @Override
    public void loadInteractionAd(Activity activity, AdNativeData data, ChannelInteractionAdListener listener) {
        listener.onReportAdRequest(activity, data.getAdCodeId(), CHANNEL_ID);
        interactionAds.put(data.getAdCodeId(), data);
        listener.onReportAdLoaded(activity, data.getAdCodeId(), CHANNEL_ID);
        listener.onLoaded();
        if (data.isShowWhenLoaded()) {
            showInteractionAd(activity, data, listener);
        }
    }

    /**
     * Shows the loaded ad in a dialog on the activity and uses it up; closing the dialog is
     * onDismiss. With none loaded the show fails.
     */
    @Override
    public void showInteractionAd(final Activity activity, AdNativeData data, final ChannelInteractionAdListener listener) {
        final AdNativeData ad = interactionAds.remove(data.getAdCodeId());
        if (ad == null) {
            listener.onShowFailed("ad not loaded: " + data.getAdCodeId());
            return;
        }
        View view = adView(activity, ad);
        view.setOnClickListener(v -> listener.onReportAdClicked(activity, ad.getAdCodeId(), CHANNEL_ID));
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onDismiss());
        dialog.show();
        listener.onReportAdShow(activity, ad.getAdCodeId(), CHANNEL_ID);
        listener.onShow(new InteractionAdResult(ad.getAdCodeKey()));
    }

    /**
     * A view of the asked size in dp.
     */
    private static View adView(Activity activity, AdNativeData data) {
        float density = activity.getResources().getDisplayMetrics().density;
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(data.getWidthDp() * density),
                Math.round(data.getHeightDp() * density)));
        return view;
    }
}
