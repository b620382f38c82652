package app.ui;

import android.view.View;

/** A tap on a partner's checkbox, handed to the list's listener with that partner. */
public final class PartnerCheckClickListener implements View.OnClickListener {
    public final PartnerListener listener;
    public final PartnerItem item;

    public PartnerCheckClickListener(PartnerListener listener, PartnerItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.listener.onPartnerChecked(this.item);
    }
}
