/*
 * Holds one banner View given at construction and returns it; destroy has an empty body.
 */
package com.elnodex.open;

import android.view.View;

@SuppressWarnings("unused")
public class BannerData {
    private View view;

    public BannerData(View view) {
        this.view = view;
    }

    public View getBannerView() {
        return view;
    }

    public void destroy() {
    }
}
