/*
 * Builds a modal loading dialog whose theme and content view are looked up by resource name
 * through ResUtils.
 */
package com.elnodex.ui;

import android.app.Activity;
import android.app.Dialog;

import com.elnodex.utils.ResUtils;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
    }

    public LoadingDialog(Activity activity, int theme) {
        super(activity, theme);
    }

    protected LoadingDialog(Activity activity, boolean cancelable, OnCancelListener cancelListener) {
        super(activity, cancelable, cancelListener);
    }

    public static class Builder {
        private Activity activity;
        private static final boolean DEFAULT_FLAG = false;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public LoadingDialog.Builder setMessage(String message) {
            return this;
        }

        /**
         * Both flags are false, so neither a touch outside nor the back key closes the dialog; it
         * must be dismissed from code, as LoadingManager.hide() does.
         */
        public LoadingDialog build() {
            // Style and layout are looked up by name at run time rather than through generated
            // resource fields.
            final LoadingDialog dialog = new LoadingDialog(activity, ResUtils.getStyleId(activity, "sa_style_loading"));
            dialog.setContentView(ResUtils.inflateLayout(activity, "sa_loading", null));
            dialog.setCanceledOnTouchOutside(DEFAULT_FLAG);
            dialog.setCancelable(DEFAULT_FLAG);
            return dialog;
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
