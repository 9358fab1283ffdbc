/*
 * Routes a host app's lifecycle events and ad requests to one ad channel object, which is loaded
 * by reflection on first use and kept in a lazily created singleton. init must run first: it
 * records the main activity, merges AppConfig and InitConfigs into the global data, sets the init
 * flag and reports success. Full-screen, banner and interaction requests check readiness, validate
 * the config, resolve an ad code id and key through AdConfigManager, build an AdNativeData and
 * hand it to the channel. Each request passes an adapter listener that forwards outcomes to the
 * caller and sends report events to AdReporter. As an activity lifecycle callback it saves and
 * restores the init flag through the main activity's instance state.
 */
package com.elnodex.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.elnodex.bean.GlobalData;
import com.elnodex.channel.AdNativeData;
import com.elnodex.channel.ChannelBannerListener;
import com.elnodex.channel.ChannelFullScreenVideoListener;
import com.elnodex.channel.ChannelInteractionAdListener;
import com.elnodex.channel.ChannelRewardVideoListener;
import com.elnodex.channel.IChannel;
import com.elnodex.open.BannerConfig;
import com.elnodex.open.BannerData;
import com.elnodex.open.BannerListener;
import com.elnodex.open.Callback;
import com.elnodex.open.FullScreenAdConfig;
import com.elnodex.open.FullScreenVideoListener;
import com.elnodex.open.FullScreenVideoResult;
import com.elnodex.open.ICp;
import com.elnodex.open.InitConfigs;
import com.elnodex.open.InitResult;
import com.elnodex.open.InteractionAdConfig;
import com.elnodex.open.InteractionAdListener;
import com.elnodex.open.InteractionAdResult;
import com.elnodex.open.RewardVideoConfig;
import com.elnodex.open.RewardVideoListener;
import com.elnodex.open.RewardVideoResult;
import com.elnodex.ui.LoadingManager;
import com.elnodex.utils.StringUtils;
import com.elnodex.utils.ToastUtils;
import com.elnodex.utils.LogUtils;
import com.elnodex.utils.ResUtils;

/**
 * Entry point that forwards lifecycle and ad calls to the loaded ad channel.
 */

public class AdCore implements Application.ActivityLifecycleCallbacks, ICp {

	private static final String TAG = LogUtils.makeLogTag("Core");
	/**
	 * Written only by getInstance, under the class lock.
	 */
	private static AdCore instance;
	/**
	 * Created lazily by getChannel and stays null until the reflective lookup succeeds.
	 */
	private IChannel channel;
	/**
	 * Set by init only when the context it receives is an Activity.
	 */
	private Activity mainActivity;
	/**
	 * Set true after init applies its configs, or restored from the main activity's saved state;
	 * isAdReady also needs the channel's own init state.
	 */
	private boolean initSuccess;

	/**
	 * Private, so instances come only from getInstance.
	 */
	private AdCore() {
	}

	/**
	 * Double-checked creation: the unlocked check skips the lock once the instance exists, and the
	 * second check inside the lock stops two threads that both saw null from each creating an
	 * instance.
	 */
	public static AdCore getInstance() {
		if (instance == null) {
			synchronized (AdCore.class) {
				if (instance == null) {
					instance = new AdCore();
				}
			}
		}

		return instance;
	}

	/**
	 * Loads the channel class by name and creates it through its no-argument constructor the first
	 * time it is needed. If loading or creating fails, the exception is printed, channel stays
	 * null, null is returned and the next call tries again.
	 */
	public IChannel getChannel() {
		if (channel == null) {
			try {
				Class<?> aClass = Class.forName("cn.elnodex.channel.AdChannel");
				channel = (IChannel) aClass.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return channel;
	}

	/**
	 * ActivityUtils is initialised only when it has no context yet, so a later call with another
	 * context does not replace it; the channel's onCreate runs last, after logging and callback
	 * registration.
	 */
	@Override
	public void onCreate(Context ctx) {
		Log.d(TAG, "onCreate() called with: ctx = [" + ctx + "]");
		if (ActivityUtils.getContext() == null) {
			ActivityUtils.init(ctx);
		}

		// Registration goes through the application context, so ctx may be any context of the app;
		// without it the init flag would never be saved or restored.
		LogUtils.init(ctx);
		((Application) ctx.getApplicationContext()).registerActivityLifecycleCallbacks(this);
		getChannel().onCreate(ctx);
	}

	/**
	 * This and the following lifecycle hooks pass straight to the channel, each through
	 * getChannel, so the channel is created on first use even if onCreate never ran.
	 */
	@Override
	public void onStart(Context ctx) {
		getChannel().onStart(ctx);
	}

	@Override
	public void onRestart(Context ctx) {
		getChannel().onRestart(ctx);
	}

	@Override
	public void onResume(Context ctx) {
		getChannel().onResume(ctx);
	}

	@Override
	public void onPause(Context ctx) {
		getChannel().onPause(ctx);
	}

	@Override
	public void onStop(Context ctx) {
		getChannel().onStop(ctx);
	}

	@Override
	public void onDestroy(Context ctx) {
		getChannel().onDestroy(ctx);
	}

	@Override
	public void onNewIntent(Context ctx, Intent intent) {
		getChannel().onNewIntent(ctx, intent);
	}

	@Override
	public void onWindowFocusChanged(Activity ctx, boolean hasFocus) {
		getChannel().onWindowFocusChanged(ctx, hasFocus);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		getChannel().onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		getChannel().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
	}

	/**
	 * Order matters: ActivityUtils gets a context before anything reads it, configs are checked,
	 * the main activity is recorded, configs are applied, and only then is the flag set and the
	 * callback run. A null configs throws before any state other than ActivityUtils changes.
	 */
	@Override
	public void init(Context ctx, InitConfigs configs, Callback<InitResult> callback) {
		Log.d(TAG, "init() called with: ctx = [" + ctx + "], configs = [" + configs + "], callback = [" + callback + "]");
		if (ActivityUtils.getContext() == null) {
			ActivityUtils.init(ctx);
		}

		if (configs == null) {
			throw new RuntimeException("InitConfig is null");
		}

		// A non-Activity context skips this step and leaves mainActivity as it was.
		if (ctx instanceof Activity) {
			mainActivity = (Activity) ctx;
			ActivityUtils.saveMainActivityName(mainActivity);
		}

		applyInitConfigs(ctx, configs);
		// Set only after applyInitConfigs returns, so an exception there leaves the flag false and
		// the callback is never called.
		initSuccess = true;
		finishInit(ctx, callback);
	}

	/**
	 * Called from init with the caller's callback, and from each ad path that finds the SDK not
	 * ready with the ActivityUtils context and a null callback, in which case only the loading
	 * screen step can run.
	 */
	private void finishInit(Context ctx, Callback<InitResult> callback) {
		AppConfig appConfig = AppConfig.getInstance(ActivityUtils.getContext());
		// Show the loading screen on the activity when the app config asks for it
		if (ctx instanceof Activity && appConfig.isShowLoading()) {
			LoadingManager.getInstance().show((Activity)ctx);
		}
		if (callback != null) {
			callback.onSuccess(new InitResult());
		}
	}

	@Override
	public boolean isRewardVideoLoaded(Context ctx, String key) {
		LogUtils.d(TAG, "isRewardVideoLoaded() called with: ctx = [" + ctx + "], key = [" + key + "]");
		return true;
	}

	/**
	 * This path does no readiness or config check and passes config.getKey() as both the code id
	 * and the code key. The adapter forwards the five outcome callbacks when a listener is given
	 * and leaves the report callbacks empty.
	 */
	@Override
	public void showRewardVideo(Activity activity, RewardVideoConfig config, final RewardVideoListener listener) {
		LogUtils.d(TAG, "showRewardVideo() called with: activity = [" + activity + "], config = [" + config + "], listener = [" + listener + "]");

		String adCodeKey = config.getKey();
		AdNativeData data = new AdNativeData.Builder()
				.setAdCodeId(adCodeKey)
				.setOpenId(config.getOpenId())
				.setAdCodeKey(adCodeKey)
				.setShowWhenLoaded(config.isShowWhenLoaded())
				.setIsLandscape(AdConfigManager.getInstance().getGlobalData(activity).isLandscape())
				.build();

		getChannel().showRewardVideo(activity, data, new ChannelRewardVideoListener() {
			@Override
			public void onLoaded() {
				if (listener != null) {
					listener.onLoaded();
				}
			}

			@Override
			public void onLoadFailed(String error) {
				if (listener != null) {
					listener.onLoadFailed(error);
				}
			}

			@Override
			public void onPlayFinished(RewardVideoResult result) {
				if (listener != null) {
					listener.onPlayFinished(result);
				}
			}

			@Override
			public void onPlayFailed(String error) {
				if (listener != null) {
					listener.onPlayFailed(error);
				}
			}

			@Override
			public void onSkipped() {
				if (listener != null) {
					listener.onSkipped();
				}
			}

			@Override
			public void onReportAdRequest(Activity activity, String adCodeId, int channelId) {

			}

			@Override
			public void onReportAdLoaded(Activity activity, String adCodeId, int channelId) {

			}

			@Override
			public void onReportAdShow(Activity activity, String adCodeId, int channelId) {

			}

			@Override
			public void onReportAdClicked(Activity activity, String adCodeId, int channelId) {

			}

			@Override
			public void onReportAdPlayFinished(Activity activity, String adCodeId, int channelId,
					int flag) {

			}

		});
	}

	@Override
	public void loadRewardVideo(Activity activity, RewardVideoConfig config, RewardVideoListener listener) {
		LogUtils.d(TAG, "loadRewardVideo() called with: activity = [" + activity + "], config = [" + config + "], listener = [" + listener + "]");
		listener.onLoaded();
	}

	@Override
	public boolean isFullScreenVideoLoaded(Context ctx, String key) {
		LogUtils.d(TAG, "isFullScreenVideoLoaded() called with: ctx = [" + ctx + "], key = [" + key + "]");
		// The channel is queried with the code id resolved from key.
		String adCodeId = AdConfigManager.getInstance().getFullScreenCodeId(ctx, key);
		return getChannel().isFullScreenVideoLoaded(ctx, adCodeId);
	}

	/**
	 * Checks run in a fixed order, each ending the call with a failure on the listener: readiness,
	 * then config fields, then code id from the key, then code key from the id. Only when all pass
	 * is the channel asked to show the ad.
	 */
	@Override
	public void showFullScreenVideo(Activity activity, FullScreenAdConfig config, final FullScreenVideoListener listener) {
		LogUtils.d(TAG, "showFullScreenVideo() called with: activity = [" + activity + "], config = [" + config + "], listener = [" + listener + "]");

		// When not ready, finishInit runs again with no callback, which may show the loading
		// screen; the not-initialised message is then logged, toasted and posted to the listener
		// on the UI thread.
		if (!isAdReady()) {
			finishInit(ActivityUtils.getContext(), null);
			final String error = ResUtils.getString(ActivityUtils.getContext(), "sa_not_init");
			Log.w(TAG, "showFullScreenVideo failed: " + error);
			ToastUtils.show(ActivityUtils.getContext(), error);

			if (listener != null) {
				ActivityUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onPlayFailed(error);
					}
				});
			}

			return;
		}

		// Key and openId must both be non-empty; TextUtils.isEmpty treats null and empty alike. A
		// config with a key but a null openId, for example, fails here with the invalid-parameter
		// message.
		if (config == null || TextUtils.isEmpty(config.getKey()) || TextUtils.isEmpty(config.getOpenId())) {
			listener.onPlayFailed(ResUtils.getString(activity, "sa_error_invalid_param"));
			return;
		}


		// The caller's key maps to a code id through AdConfigManager; an empty result reports the
		// code-id error rather than the invalid-parameter one.
		String adCodeId = AdConfigManager.getInstance().getFullScreenCodeId(activity, config.getKey());
		if (StringUtils.isEmpty(adCodeId)) {
			Log.w(TAG, "showFullScreenVideo adCodeId is null ");
			listener.onPlayFailed(ResUtils.getString(activity, "sa_error_code_id_null"));
			return;
		}

		// The code key is resolved from the code id, using the ActivityUtils context rather than
		// the activity.
		String adCodeKey = AdConfigManager.getInstance().getFullScreenCodeKey(ActivityUtils.getContext(), adCodeId);
		if (StringUtils.isEmpty(adCodeKey)) {
			Log.w(TAG, "showFullScreenVideo adCodeKey is null ");
			listener.onPlayFailed(ResUtils.getString(activity, "sa_error_invalid_param"));
			return;
		}

		// Orientation comes from the global data stored during init, not from the config.
		AdNativeData data = new AdNativeData.Builder()
				.setAdCodeId(adCodeId)
				.setOpenId(config.getOpenId())
				.setAdCodeKey(adCodeKey)
				.setShowWhenLoaded(config.isShowWhenLoaded())
				.setIsLandscape(AdConfigManager.getInstance().getGlobalData(activity).isLandscape())
				.build();
		// The adapter maps channel callbacks onto the caller's listener and adds the caller's
		// openId to each report, because the channel reports only the code id and channel id.
		getChannel().showFullScreenVideo(activity, data, new ChannelFullScreenVideoListener() {
			@Override
			public void onLoaded() {
				if (listener != null) {
					listener.onLoaded();
				}
			}

			@Override
			public void onLoadFailed(String error) {
				if (listener != null) {
					listener.onLoadFailed(error);
				}
			}

			@Override
			public void onPlayFinished(FullScreenVideoResult result) {
				if (listener != null) {
					listener.onPlayFinished(result);
				}
			}

			@Override
			public void onPlayFailed(String error) {
				if (listener != null) {
					listener.onPlayFailed(error);
				}
			}

			@Override
			public void onSkipped() {
				if (listener != null) {
					listener.onSkipped();
				}
			}

			// Report callbacks read config.getOpenId() each time they fire, from the config object
			// captured by this adapter.
			@Override
			public void onReportAdRequest(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdRequest(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdLoaded(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdLoaded(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdShow(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdShow(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdClicked(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdClicked(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdPlayFinished(Activity activity, String adCodeId, int channelId,
					int flag) {
				AdReporter.reportAdPlayFinished(activity, adCodeId, config.getOpenId(), channelId, flag, null);
			}
		});
	}

	/**
	 * Mirrors showFullScreenVideo step for step, but every failure goes to onLoadFailed and the
	 * channel is asked to load rather than show.
	 */
	@Override
	public void loadFullScreenVideo(Activity activity, FullScreenAdConfig config, final FullScreenVideoListener listener) {
		LogUtils.d(TAG, "loadFullScreenVideo() called with: activity = [" + activity + "], config = [" + config + "], listener = [" + listener + "]");

		// The not-ready message is delivered on the UI thread through a Runnable, which is why
		// error is final.
		if (!isAdReady()) {
			finishInit(ActivityUtils.getContext(), null);
			final String error = ResUtils.getString(ActivityUtils.getContext(), "sa_not_init");
			Log.w(TAG, "loadFullScreenVideo failed: " + error);
			ToastUtils.show(ActivityUtils.getContext(), error);

			if (listener != null) {
				ActivityUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onLoadFailed(error);
					}
				});
			}

			return;
		}

		if (config == null || TextUtils.isEmpty(config.getKey()) || TextUtils.isEmpty(config.getOpenId())) {
			listener.onLoadFailed(ResUtils.getString(activity, "sa_error_invalid_param"));
			return;
		}


		// Same key-to-id and id-to-key resolution as the show path; each lookup has its own error
		// string.
		String adCodeId = AdConfigManager.getInstance().getFullScreenCodeId(activity, config.getKey());
		if (StringUtils.isEmpty(adCodeId)) {
			Log.w(TAG, "loadFullScreenVideo adCodeId is null");
			listener.onLoadFailed(ResUtils.getString(activity, "sa_error_code_id_null"));
			return;
		}

		String adCodeKey = AdConfigManager.getInstance().getFullScreenCodeKey(ActivityUtils.getContext(), adCodeId);
		if (StringUtils.isEmpty(adCodeKey)) {
			Log.w(TAG, "loadFullScreenVideo adCodeKey is null");
			listener.onLoadFailed(ResUtils.getString(activity, "sa_error_invalid_param"));
			return;
		}

		AdNativeData data = new AdNativeData.Builder()
				.setAdCodeId(adCodeId)
				.setOpenId(config.getOpenId())
				.setAdCodeKey(adCodeKey)
				.setShowWhenLoaded(config.isShowWhenLoaded())
				.setIsLandscape(AdConfigManager.getInstance().getGlobalData(activity).isLandscape())
				.build();

		// The same callback mapping as the show path is used, so play events the channel emits
		// after a load still reach the caller's listener.
		getChannel().loadFullScreenVideo(activity, data, new ChannelFullScreenVideoListener() {
			@Override
			public void onLoaded() {
				if (listener != null) {
					listener.onLoaded();
				}
			}

			@Override
			public void onLoadFailed(String error) {
				if (listener != null) {
					listener.onLoadFailed(error);
				}
			}

			@Override
			public void onPlayFinished(FullScreenVideoResult result) {
				if (listener != null) {
					listener.onPlayFinished(result);
				}
			}

			@Override
			public void onPlayFailed(String error) {
				if (listener != null) {
					listener.onPlayFailed(error);
				}
			}

			@Override
			public void onSkipped() {
				if (listener != null) {
					listener.onSkipped();
				}
			}

			@Override
			public void onReportAdRequest(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdRequest(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdLoaded(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdLoaded(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdShow(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdShow(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdClicked(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdClicked(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdPlayFinished(Activity activity, String adCodeId, int channelId,
					int flag) {
				AdReporter.reportAdPlayFinished(activity, adCodeId, config.getOpenId(), channelId, flag, null);
			}
		});
	}

	/**
	 * Banners resolve only a code id; the caller's key is passed through unchanged as the code
	 * key, and width and height in dp come from the config. An empty code id reports the
	 * invalid-parameter message, unlike the full-screen paths.
	 */
	@Override
	public void loadBannerAd(Activity activity, BannerConfig config, final BannerListener listener) {
		LogUtils.d(TAG, "loadBannerAd() called with: activity = [" + activity + "], config = [" + config + "], listener = [" + listener + "]");

		if (!isAdReady()) {
			finishInit(ActivityUtils.getContext(), null);
			final String error = ResUtils.getString(ActivityUtils.getContext(), "sa_not_init");
			Log.w(TAG, "loadBannerAd failed: " + error);
			ToastUtils.show(ActivityUtils.getContext(), error);

			if (listener != null) {
				ActivityUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onLoadFailed(error);
					}
				});
			}

			return;
		}

		if (config == null || TextUtils.isEmpty(config.getKey()) || TextUtils.isEmpty(config.getOpenId())) {
			listener.onLoadFailed(ResUtils.getString(activity, "sa_error_invalid_param"));
			return;
		}

		String adCodeId = AdConfigManager.getInstance().getBannerCodeId(activity, config.getKey());
		if (StringUtils.isEmpty(adCodeId)) {
			listener.onLoadFailed(ResUtils.getString(activity, "sa_error_invalid_param"));
			return;
		}

		AdNativeData data = new AdNativeData.Builder()
				.setAdCodeId(adCodeId)
				.setAdCodeKey(config.getKey())
				.setOpenId(config.getOpenId())
				.setWidthDp(config.getWidthDp())
				.setHeightDp(config.getHeightDp())
				.setIsLandscape(AdConfigManager.getInstance().getGlobalData(activity).isLandscape())
				.build();

		// Banner data from the channel goes to the caller's listener as is, and a dislike event is
		// forwarded as well.
		getChannel().loadBannerAd(activity, data, new ChannelBannerListener() {
			@Override
			public void onLoaded(BannerData data) {
				if (listener != null) {
					listener.onLoaded(data);
				}
			}

			@Override
			public void onLoadFailed(String error) {
				if (listener != null) {
					listener.onLoadFailed(error);
				}
			}

			@Override
			public void onDislike() {
				if (listener != null) {
					listener.onDislike();
				}
			}

			@Override
			public void onReportAdRequest(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdRequest(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdLoaded(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdLoaded(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdShow(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdShow(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdClicked(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdClicked(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdPlayFinished(Activity activity, String adCodeId, int channelId,
					int flag) {
				AdReporter.reportAdPlayFinished(activity, adCodeId, config.getOpenId(), channelId, flag, null);
			}
		});
	}

	/**
	 * Resolves the key to an interaction code id and asks the channel; no readiness check is made
	 * here.
	 */
	@Override
	public boolean isInteractionAdLoaded(Context ctx, String key) {
		LogUtils.d(TAG, "isInteractionAdLoaded() called with: ctx = [" + ctx + "], key = [" + key + "]");
		String adCodeId = AdConfigManager.getInstance().getInteractionCodeId(ctx, key);
		return getChannel().isInteractionAdLoaded(ctx, adCodeId);
	}

	/**
	 * Follows the full-screen pattern with interaction lookups, reporting readiness and validation
	 * failures through onShowFailed. The code key is used as returned, and the native data carries
	 * size and show-when-loaded but no orientation.
	 */
	@Override
	public void showInteractionAd(Activity activity, InteractionAdConfig config, final InteractionAdListener listener) {
		LogUtils.d(TAG, "showInteractionAd() called with: activity = [" + activity + "], config = [" + config + "], listener = [" + listener + "]");

		if (!isAdReady()) {
			finishInit(ActivityUtils.getContext(), null);
			final String error = ResUtils.getString(ActivityUtils.getContext(), "sa_not_init");
			Log.w(TAG, "loadBannerAd failed: " + error);
			ToastUtils.show(ActivityUtils.getContext(), error);

			if (listener != null) {
				ActivityUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onShowFailed(error);
					}
				});
			}
			return;
		}

		if (config == null || TextUtils.isEmpty(config.getKey()) || TextUtils.isEmpty(config.getOpenId())) {
			listener.onShowFailed(ResUtils.getString(activity, "sa_error_invalid_param"));
			return;
		}

		String adCodeId = AdConfigManager.getInstance().getInteractionCodeId(activity, config.getKey());
		if (StringUtils.isEmpty(adCodeId)) {
			listener.onShowFailed(ResUtils.getString(activity, "sa_error_invalid_param"));
			return;
		}

		final String adCodeKey = AdConfigManager.getInstance().getInteractionCodeKey(ActivityUtils.getContext(), adCodeId);

		AdNativeData data = new AdNativeData.Builder()
				.setAdCodeId(adCodeId)
				.setOpenId(config.getOpenId())
				.setAdCodeKey(adCodeKey)
				.setWidthDp(config.getWidthDp())
				.setHeightDp(config.getHeightDp())
				.setShowWhenLoaded(config.isShowWhenLoaded())
				.build();

		// The adapter forwards load, show, show-failed and dismiss events and the report events,
		// again adding the caller's openId.
		getChannel().showInteractionAd(activity, data, new ChannelInteractionAdListener() {
			@Override
			public void onLoaded() {
				if (listener != null) {
					listener.onLoaded();
				}
			}

			@Override
			public void onLoadFailed(String error) {
				if (listener != null) {
					listener.onLoadFailed(error);
				}
			}

			@Override
			public void onShow(InteractionAdResult result) {
				if (listener != null) {
					listener.onShow(result);
				}
			}

			@Override
			public void onShowFailed(String error) {
				if (listener != null) {
					listener.onShowFailed(error);
				}
			}

			@Override
			public void onDismiss() {
				if (listener != null) {
					listener.onDismiss();
				}
			}

			@Override
			public void onReportAdRequest(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdRequest(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdLoaded(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdLoaded(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdShow(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdShow(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdClicked(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdClicked(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdPlayFinished(Activity activity, String adCodeId, int channelId,
					int flag) {
				AdReporter.reportAdPlayFinished(activity, adCodeId, config.getOpenId(), channelId, flag, null);
			}
		});
	}

	/**
	 * Same checks and data as showInteractionAd, but readiness and validation failures go to
	 * onLoadFailed and the channel is asked only to load.
	 */
	@Override
	public void loadInteractionAd(Activity activity, InteractionAdConfig config, final InteractionAdListener listener) {
		LogUtils.d(TAG, "loadInteractionAd() called with: activity = [" + activity + "], config = [" + config + "], listener = [" + listener + "]");

		if (!isAdReady()) {
			finishInit(ActivityUtils.getContext(), null);
			final String error = ResUtils.getString(ActivityUtils.getContext(), "sa_not_init");
			Log.w(TAG, "loadBannerAd failed: " + error);
			ToastUtils.show(ActivityUtils.getContext(), error);

			if (listener != null) {
				ActivityUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onLoadFailed(error);
					}
				});
			}

			return;
		}

		if (config == null || TextUtils.isEmpty(config.getKey()) || TextUtils.isEmpty(config.getOpenId())) {
			listener.onLoadFailed(ResUtils.getString(activity, "sa_error_invalid_param"));
			return;
		}

		String adCodeId = AdConfigManager.getInstance().getInteractionCodeId(activity, config.getKey());
		if (StringUtils.isEmpty(adCodeId)) {
			listener.onLoadFailed(ResUtils.getString(activity, "sa_error_invalid_param"));
			return;
		}

		final String adCodeKey = AdConfigManager.getInstance().getInteractionCodeKey(ActivityUtils.getContext(), adCodeId);

		AdNativeData data = new AdNativeData.Builder()
				.setAdCodeId(adCodeId)
				.setOpenId(config.getOpenId())
				.setAdCodeKey(adCodeKey)
				.setWidthDp(config.getWidthDp())
				.setHeightDp(config.getHeightDp())
				.setShowWhenLoaded(config.isShowWhenLoaded())
				.build();

		// Show and dismiss callbacks are mapped as well as load ones, so whatever the channel
		// emits after a load reaches the caller's listener.
		getChannel().loadInteractionAd(activity, data, new ChannelInteractionAdListener() {
			@Override
			public void onLoaded() {
				if (listener != null) {
					listener.onLoaded();
				}
			}

			@Override
			public void onLoadFailed(String error) {
				if (listener != null) {
					listener.onLoadFailed(error);
				}
			}

			@Override
			public void onShow(InteractionAdResult result) {
				if (listener != null) {
					listener.onShow(result);
				}
			}

			@Override
			public void onShowFailed(String error) {
				if (listener != null) {
					listener.onShowFailed(error);
				}
			}

			@Override
			public void onDismiss() {
				if (listener != null) {
					listener.onDismiss();
				}
			}

			@Override
			public void onReportAdRequest(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdRequest(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdLoaded(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdLoaded(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdShow(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdShow(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdClicked(Activity activity, String adCodeId, int channelId) {
				AdReporter.reportAdClicked(activity, adCodeId, config.getOpenId(), channelId, null);
			}

			@Override
			public void onReportAdPlayFinished(Activity activity, String adCodeId, int channelId,
					int flag) {
				AdReporter.reportAdPlayFinished(activity, adCodeId, config.getOpenId(), channelId, flag, null);
			}
		});
	}

	/**
	 * AdConfigManager is initialised before getGlobalData is read. App id, app key and TT app id
	 * come from AppConfig, while orientation and debug come from the caller's InitConfigs; the
	 * merged data is then saved through AdConfigManager.
	 */
	private void applyInitConfigs(Context ctx, InitConfigs configs) {
		AdConfigManager.getInstance().init(ctx);
		final AppConfig appConfig = AppConfig.getInstance(ctx);

		Log.d(TAG, "initData: configs: " + appConfig);

		GlobalData data = AdConfigManager.getInstance().getGlobalData(ctx);
		data.setAppId(appConfig.getAppId());
		data.setAppKey(appConfig.getAppKey());
		data.setTtAppId(appConfig.getTtAppId());
		data.setLandscape(configs.isLandscape());
		data.setDebug(configs.getDebugMode() == 0);
		AdConfigManager.getInstance().saveGlobalData(ctx);
		// When the saved global data is marked debug, a toast warns that a test environment is in
		// use.
		if (data.isDebug()) {
			ToastUtils.show(ctx, "请注意，您使用的是测试环境");
		}
	}

	/**
	 * Both this object's init flag and the channel's own init state must be true; every
	 * full-screen, banner and interaction show or load call checks this first.
	 */
	private boolean isAdReady() {
		Log.d(TAG, "elnoDex isInitSuccess = " + initSuccess + ", isAdInitSuccess: " + getChannel().isAdInitSuccess());
		return (initSuccess && getChannel().isAdInitSuccess());
	}

	/**
	 * Restores the flag when the main activity is recreated from saved state, such as after the
	 * process restarts and Android recreates that activity, so ad calls do not report
	 * not-initialised. The containsKey check leaves the flag unchanged when nothing was saved.
	 */
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		if (ActivityUtils.isMainActivity(activity) &&
				savedInstanceState != null &&
				savedInstanceState.containsKey("SUPER_AD_IS_INIT_SUCCESS") ) {
			initSuccess = savedInstanceState.getBoolean("SUPER_AD_IS_INIT_SUCCESS");
			LogUtils.d(TAG, "restore state: isInitSuccess = " + initSuccess + ", activity: " + activity);
		}
	}

	/**
	 * This and the other empty callbacks are required by ActivityLifecycleCallbacks and do
	 * nothing.
	 */
	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	/**
	 * Only a true flag is written, and only for the main activity; when it is false nothing is
	 * stored, so a later restore finds no key and leaves the flag as it is.
	 */
	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		if (initSuccess && ActivityUtils.isMainActivity(activity)) {
			outState.putBoolean("SUPER_AD_IS_INIT_SUCCESS", initSuccess);
			LogUtils.d(TAG, "save state: isInitSuccess = " + initSuccess + ", activity: " + activity);
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
