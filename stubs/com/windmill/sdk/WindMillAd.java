/*
 * Stand-in for the WindMill ad SDK (an outside ad network SDK that can't be had here).
 * Only the members XCCore calls. Init fails for an empty app id and succeeds otherwise.
 */
package com.windmill.sdk;

import android.content.Context;
import android.util.Log;

public class WindMillAd {

    public static final int ERROR_APP_ID_EMPTY = 500001;
    private static final WindMillAd INSTANCE = new WindMillAd();
    private boolean debugEnable;

    public interface WindMillAdInitListener {
        void onInitSuccess();

        void onInitFailed(int code, String msg);
    }

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public void setDebugEnable(boolean debugEnable) {
        this.debugEnable = debugEnable;
    }

    public void startWithAppId(Context context, String appId, WMAdConfig config, WindMillAdInitListener listener) {
        if (appId == null || appId.isEmpty()) {
            listener.onInitFailed(ERROR_APP_ID_EMPTY, "appId is empty");
            return;
        }
        if (debugEnable) {
            Log.d("WindMillAd", "started with appId " + appId);
        }
        listener.onInitSuccess();
    }
}
