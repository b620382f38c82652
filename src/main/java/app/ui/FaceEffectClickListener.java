/*
 * Holds the adapter, the row's holder and its effect, and on a tap passes the effect with the
 * row's current position to the adapter's picker host.
 */
package app.ui;

import android.view.View;

// A tap on a face effect tile picks its effect.
public final class FaceEffectClickListener implements View.OnClickListener {
    public final FaceEffectAdapter adapter;
    public final FaceEffectViewHolder holder;
    public final Effect effect;

    public FaceEffectClickListener(FaceEffectAdapter adapter, FaceEffectViewHolder holder, Effect effect) {
        this.adapter = adapter;
        this.holder = holder;
        this.effect = effect;
    }

    @Override
    public void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        // getAdapterPosition is negative while the row has no position in the adapter, as during
        // removal, so such taps are dropped.
        if (position >= 0) {
            this.adapter.pickerHost.onEffectClicked(this.effect, position);
        }
    }
}
