/*
 * Offsets the sending indicator by half its size when it inflates, to the right in LTR and to the
 * left in RTL, using the RTL flag the binder computed at construction.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class SendIndicatorInitializer implements InflateListener {
    public final MessageMetadataBinder holder;

    public SendIndicatorInitializer(final MessageMetadataBinder binder) {
        super();
        holder = binder;
    }

    @Override
    public final void onInflate(final View target) {
        // For example, an indicator size of 20 px gives a shift of 10, or -10 in RTL.
        int translationX = target.getResources().getDimensionPixelSize(R.dimen.direct_row_message_send_indicator_size) / 2;
        boolean mutableRtl = this.holder.isRtl;
        if(mutableRtl) {
            translationX = -translationX;
        }

        target.setTranslationX(translationX);
    }
}
