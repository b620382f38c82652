/*
 * Fills a super-zoom effect strip: setEffects copies the given list without filtering and
 * refreshes. Each bound tile either shows its icon and takes touches through
 * SuperZoomTouchListener when its effect is ready, or shows a loading view with no listeners.
 * Holders bound in the ready state are collected in boundHolders.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SuperZoomEffectAdapter extends BaseEffectAdapter {
    /**
     * A set, so rebinding the same holder adds it only once.
     */
    public final Set boundHolders = new HashSet();

    public SuperZoomEffectAdapter(EffectPickerHost capturePresenter, Context context) {
        // Passes -1.0f and the superzoomv3 tile width to the base adapter.
        super(-1.0f, context.getResources().getDimensionPixelSize(R.dimen.superzoomv3_effect_tile_width), capturePresenter, context);
    }

    @Override
    public final void setEffects(List effects) {
        this.effects.clear();
        this.effects.addAll(effects);
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        SuperZoomViewHolder viewHolder = (SuperZoomViewHolder) baseViewHolder;
        Effect effect = (Effect) this.effects.get(position);

        if (effect.isReady()) {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.loadingView.setVisibility(View.GONE);
            // A recycled holder may have been loading, so its status is reset to DONE as well as
            // hidden.
            viewHolder.loadingView.setLoadingStatus(LoadingStatus.DONE);

            if (effect.iconUrl != null) {
                viewHolder.iconView.setUrl(effect.iconUrl);
                viewHolder.iconView.setContentDescription(effect.description);
            } else {
                // reset clears an icon left by a previous effect when this ready effect has no
                // icon URL.
                viewHolder.iconView.reset();
            }

            // Added only on the ready path, so loading tiles are never collected here.
            this.boundHolders.add(viewHolder);

            viewHolder.rootView.setOnTouchListener(new SuperZoomTouchListener(this, viewHolder, effect));
        } else {
            viewHolder.iconView.setVisibility(View.GONE);
            viewHolder.loadingView.setLoadingStatus(LoadingStatus.LOADING);
            viewHolder.loadingView.setVisibility(View.VISIBLE);

            // Listeners set while the tile was ready are cleared, so the loading tile takes no
            // input.
            viewHolder.rootView.setOnClickListener(null);
            viewHolder.rootView.setOnTouchListener(null);
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int layoutResId) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.superzoomv3_effect_tile, parent, false);
        return new SuperZoomViewHolder(itemView);
    }
}
