/*
 * Builder collects the dialog's parts. show() makes a fragment that holds that same builder by
 * reference, retains it across configuration changes and adds it by tag on the UI thread.
 * onCreateDialog turns the builder's fields into a platform AlertDialog, wrapping each button
 * callback. Once the dialog exists, onStart applies an optional typeface to its buttons.
 */
package app.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/** A dialog made by its Builder: title, message, a custom view and up to three buttons, each with a callback. */
public class BuilderDialogFragment extends DialogFragment {
    /**
     * Set by Builder.show before the fragment is added; each lifecycle method below reads it.
     */
    private Builder builder;

    /**
     * A callback gets only the dialog, not which button was pressed; each button has its own
     * callback.
     */
    public interface SingleButtonCallback {
        void onClick(DialogInterface dialog);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept across a configuration change, the builder still holds the destroyed activity, its custom view and
        // callbacks: the dialog goes with that activity and lets them go, as none of them can be made again here.
        if (context != builder.activity) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null title, message or view leaves that part of the dialog empty.
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity())
                .setTitle(builder.title)
                .setMessage(builder.content)
                .setView(builder.customView);
        // A button is added only when its text is set, so a callback without text never runs. A
        // button with text but no callback still closes the dialog.
        if (builder.positiveText != null) alert.setPositiveButton(builder.positiveText, listener(builder.onPositive));
        if (builder.negativeText != null) alert.setNegativeButton(builder.negativeText, listener(builder.onNegative));
        if (builder.neutralText != null) alert.setNeutralButton(builder.neutralText, listener(builder.onNeutral));
        // Set on the fragment rather than the AlertDialog, because DialogFragment applies its own
        // cancelable flag to the dialog and would override it.
        setCancelable(builder.cancelable);
        return alert.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // AlertDialog's buttons exist only once the dialog has been shown, which onStart follows,
        // so the typeface is applied here and not in onCreateDialog.
        if (builder.typeface == null) return;
        AlertDialog dialog = (AlertDialog) getDialog();
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            // getButton may give null for a button, which is skipped.
            if (button != null) button.setTypeface(builder.typeface);
        }
    }

    private static DialogInterface.OnClickListener listener(final SingleButtonCallback callback) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With a null callback, the button only closes the dialog.
                if (callback != null) callback.onClick(dialog);
            }
        };
    }

    /**
     * Every setter returns the builder for chaining. Each set-prefixed name except setTypeface2
     * forwards to its short form, so both names set the same field.
     */
    public static class Builder {
        private final Activity activity;
        private CharSequence title;
        private CharSequence content;
        private View customView;
        /**
         * Back and outside taps cancel the dialog unless this is turned off.
         */
        private boolean cancelable = true;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private CharSequence neutralText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private SingleButtonCallback onNeutral;
        private Typeface typeface;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            return title(title);
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setMessage(CharSequence content) {
            return content(content);
        }

        public Builder customView(View view) {
            this.customView = view;
            return this;
        }

        public Builder setCustomView(View view) {
            return customView(view);
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            return positiveText(text);
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            return negativeText(text);
        }

        public Builder neutralText(CharSequence text) {
            this.neutralText = text;
            return this;
        }

        public Builder setNeutralText(CharSequence text) {
            return neutralText(text);
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder setPositiveCallback(SingleButtonCallback callback) {
            return onPositive(callback);
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder setNegativeCallback(SingleButtonCallback callback) {
            return onNegative(callback);
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            this.onNeutral = callback;
            return this;
        }

        public Builder setNeutralCallback(SingleButtonCallback callback) {
            return onNeutral(callback);
        }

        public Builder setTypeface2(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /** Shows the dialog on the activity's UI thread, so network callbacks may call it too. */
        public void show() {
            final BuilderDialogFragment fragment = new BuilderDialogFragment();
            fragment.builder = this;
            // Retaining keeps this instance, and with it the builder reference, when the activity
            // is recreated.
            fragment.setRetainInstance(true);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Nothing is added for a finishing activity.
                    if (!activity.isFinishing()) {
                        // commitAllowingStateLoss lets show run after the activity has saved its
                        // state without throwing; the dialog may then be missing after a restore.
                        activity.getFragmentManager().beginTransaction().add(fragment, "builder_dialog").commitAllowingStateLoss();
                    }
                }
            });
        }

        public void show4() {
            show();
        }
    }
}
