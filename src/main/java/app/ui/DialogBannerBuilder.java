package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

/**
 * A dialog with a banner picture over its title and message; both its buttons take the app's blue once it shows
 * (DialogButtonColorizer).
 */
public final class DialogBannerBuilder {
    public final Context context;
    private final AlertDialog.Builder builder;

    public DialogBannerBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public DialogBannerBuilder setBanner(int drawableRes) {
        ImageView banner = new ImageView(this.context);
        banner.setImageResource(drawableRes);
        banner.setAdjustViewBounds(true);
        this.builder.setCustomTitle(banner);
        return this;
    }

    public DialogBannerBuilder setMessage(CharSequence message) {
        this.builder.setMessage(message);
        return this;
    }

    public DialogBannerBuilder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        this.builder.setPositiveButton(textRes, listener);
        return this;
    }

    public DialogBannerBuilder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        this.builder.setNegativeButton(textRes, listener);
        return this;
    }

    public AlertDialog create() {
        AlertDialog dialog = this.builder.create();
        dialog.setOnShowListener(new DialogButtonColorizer(this));
        return dialog;
    }
}
