/*
 * Shows a confirmation dialog asking whether to hide a named item, with a hide button wired to the
 * given listener, a cancel button and an optional round image.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;

import info.greensoft.igplus.R;

public final class HideItemDialog {
    public HideItemDialog() {
        super();
    }

    public static void show(Context context, String itemName, String imageUrl, DialogInterface.OnClickListener listener) {
        SpannableStringBuilder message = new SpannableStringBuilder(context.getString(R.string.search_hide_item, new Object[]{itemName}));
        DialogBuilder3 builder = new DialogBuilder3(context)
            .setMessage(message).setPrimaryButton(R.string.search_hide, listener)
            .setNegativeButton(R.string.cancel, null);


        // A null imageUrl leaves the dialog without an image rather than passing null to the
        // builder.
        if(imageUrl != null) {
            builder.setCircularImageUrl(imageUrl);
        }

        builder.create().show();
    }
}
