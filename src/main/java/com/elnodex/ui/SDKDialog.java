/*
 * Shows modal message dialogs with one or two buttons, built from a resource layout found by name.
 * The static helpers fill in a default title or button text and return at once when the context is
 * not a valid activity. Otherwise they build and show the dialog inside a runnable handed to
 * ActivityUtils.runOnUiThread. The private Builder copies its settings onto the inflated views,
 * hides any button whose text is empty and wires each listener to receive the dialog and a
 * standard button code. show() can open the window without taking focus and then restore
 * focusability.
 */
package com.elnodex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.elnodex.core.ActivityUtils;
import com.elnodex.utils.StringUtils;
import com.elnodex.utils.WindowUtils;
import com.elnodex.utils.ResUtils;

public class SDKDialog extends Dialog {

    /**
     * When true, show() opens the window with FLAG_NOT_FOCUSABLE set and clears the flag
     * afterwards.
     */
    private boolean notFocusable;

    public SDKDialog(@NonNull Context context) {
        super(context);
    }

    public SDKDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected SDKDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setNotFocusable(boolean notFocusable) {
        this.notFocusable = notFocusable;
    }

    @Override
    public void show() {
        // Adding the flag before super.show() means the window is added without taking input
        // focus. WindowUtils.setupWindow then runs while the flag is still set, and clearing the
        // flag afterwards makes the dialog focusable again.
        if (notFocusable) {
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            super.show();
            WindowUtils.setupWindow(getWindow());
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        } else {
            super.show();
        }
    }


    public static void showConfirm(final Context context, final CharSequence message, final DialogInterface.OnClickListener onClickListener) {
        // The default positive text comes from the sa_sure string resource; no title is passed, so
        // showMessage falls back to sa_tips.
        showConfirmWithText(context, message, ResUtils.getString(context, "sa_sure"), onClickListener);
    }

    public static void showConfirmWithText(final Context context, final CharSequence message, final String positiveButtonText, final DialogInterface.OnClickListener onClickListener) {
        showMessage(context, null, message, positiveButtonText, onClickListener);
    }

    public static void showMessage(final Context context, final String title, final CharSequence message,
                                   final String positiveButtonText,
                                   final DialogInterface.OnClickListener onClickListener) {
        // The cast makes an Activity a precondition; any other Context type fails with
        // ClassCastException before the validity check runs.
        if (!ActivityUtils.isActivityValid((Activity) context)) {
            return;
        }
        ActivityUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Builder builder = new Builder(context);
                builder.setTitle(StringUtils.isEmpty(title) ? ResUtils.getString(context, "sa_tips") : title);
                builder.setMessage(message);
                // Not cancelable: the back key does not close it, and create() also blocks touches
                // outside, so closing is left to the click listeners, which receive the dialog as
                // their first argument.
                builder.setCancelable(false);
                // With a null listener the button is still shown but does nothing when tapped;
                // with empty text it is hidden.
                builder.setPositiveButton(positiveButtonText, onClickListener);
                builder.create().show();
            }
        });
    }

    public static void showMessageWithButtons(final Context context, final CharSequence message,
                                              final String negativeButtonText, final DialogInterface.OnClickListener onNegativeClickListener,
                                              final String positiveButtonText, final DialogInterface.OnClickListener onPositiveClickListener) {
        // Passes a null title so the default sa_tips title is used.
        showTwoButtons(context, null, message, negativeButtonText, onNegativeClickListener, positiveButtonText, onPositiveClickListener);
    }

    public static void showDefaultTwoButtons(final Context context, final CharSequence message,
                                             final DialogInterface.OnClickListener onNegativeClickListener,
                                             final DialogInterface.OnClickListener onPositiveClickListener) {
        // Button texts come from the sa_cancel and sa_sure resources.
        showTwoButtons(context, null, message, ResUtils.getString(context, "sa_cancel"), onNegativeClickListener, ResUtils.getString(context, "sa_sure"), onPositiveClickListener);
    }

    public static void showTwoButtons(final Context context, final String title, final CharSequence message,
                                      final String negativeButtonText, final DialogInterface.OnClickListener onNegativeClickListener,
                                      final String positiveButtonText, final DialogInterface.OnClickListener onPositiveClickListener) {
        if (!ActivityUtils.isActivityValid((Activity) context)) {
            return;
        }
        ActivityUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Builder builder = new Builder(context);
                builder.setTitle(StringUtils.isEmpty(title) ? ResUtils.getString(context, "sa_tips") : title);
                builder.setMessage(message);
                builder.setCancelable(false);
                // Only the negative button is checked here; an empty negative text leaves it
                // unset, and create() then hides that button.
                if (!TextUtils.isEmpty(negativeButtonText)) {
                    builder.setNegativeButton(negativeButtonText, onNegativeClickListener);
                }
                builder.setPositiveButton(positiveButtonText, onPositiveClickListener);
                builder.create().show();
            }
        });
    }

    /**
     * Collects settings and applies them in create(). Unset fields stay null or false, which
     * create() treats as a hidden button, the default title, no message, not cancelable and
     * focusable.
     */
    private static class Builder {
        private Context context;
        private CharSequence message;
        private String title;
        private boolean cancelable;
        private boolean notFocusable;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setNotFocusable(boolean notFocusable) {
            this.notFocusable = notFocusable;
            return this;
        }

        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            negativeListener = listener;
            return this;
        }

        public SDKDialog create() {
            // Theme, layout and each view are found by resource name; the casts assume the layout
            // holds TextViews with the ids sa_title_tv, sa_content_tv, sa_left_btn and
            // sa_right_btn.
            final SDKDialog dialog = new SDKDialog(context, ResUtils.getStyleId(context, "sa_style_dialog"));
            View view = ResUtils.inflateLayout(context, "sa_dialog", null);
            dialog.setContentView(view);

            TextView contentTV = (TextView) ResUtils.findViewByName(view, "sa_content_tv");
            TextView titleTV = (TextView) ResUtils.findViewByName(view, "sa_title_tv");
            titleTV.setText(TextUtils.isEmpty(title) ? ResUtils.getString(context, "sa_tips") : title);

            // The left view is the negative button and the right one the positive.
            TextView negativeBtn = (TextView) ResUtils.findViewByName(view, "sa_left_btn");
            TextView positiveBtn = (TextView) ResUtils.findViewByName(view, "sa_right_btn");

            if (!TextUtils.isEmpty(positiveText)) {
                positiveBtn.setText(positiveText);
                if (positiveListener != null) {
                    positiveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener gets the dialog itself and BUTTON_POSITIVE, the usual
                            // DialogInterface.OnClickListener arguments; nothing here dismisses
                            // the dialog.
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                positiveBtn.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                negativeBtn.setText(negativeText);
                if (negativeListener != null) {
                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                negativeBtn.setVisibility(View.GONE);
            }

            // Text set on contentTV is made scrollable so a long message fits the view; with no
            // message the layout's own content stays.
            if (!TextUtils.isEmpty(message)) {
                contentTV.setText(message);
                contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
            // Passed through to SDKDialog.show(); the static helpers above never set it, so their
            // dialogs take focus normally.
            dialog.setNotFocusable(notFocusable);
            return dialog;
        }
    }
}
