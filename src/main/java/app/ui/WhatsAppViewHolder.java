/*
 * Caches the label and share button of the row and applies the FontProvider typeface to the label
 * once, when the holder is created for a newly inflated view.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class WhatsAppViewHolder {
    public final TextView whatsAppLabel;
    public final View shareButton;

    public WhatsAppViewHolder(View view) {
        this.whatsAppLabel = (TextView) view.findViewById(R.id.whatsapp_label);
        view.findViewById(R.id.share_button_container);
        this.shareButton = view.findViewById(R.id.share_button);
        this.whatsAppLabel.setTypeface(FontProvider.getTypeface());
    }
}
