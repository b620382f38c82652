/*
 * Drives a horizontal face-effect picker: setEffects keeps the non-hidden effects and refreshes,
 * and bindFaceEffect renders each tile, treating index 0 as the off tile. Each tile uses either an
 * animated outline or a loading spinner, chosen once by the tile-outline flag. Every bind reports
 * the tile's loading or finished state to the picker host. In selection mode, tiles whose effect
 * has no local path lose their click listener; other tiles get a FaceEffectClickListener carrying
 * the holder and effect.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.creation.capture.quickcapture.faceeffectui.FaceEffectOutlineView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FaceEffectAdapter extends BaseEffectAdapter {
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean showSelection;
    public boolean showingPlaceholders;
    public int selectionState;
    public FaceEffectPickerController effectListener;

    private final boolean showTileBadges;
    private final Drawable offIcon;
    public final boolean useTileOutlines;

    public FaceEffectAdapter(EffectPickerHost capturePresenter, Context context) {
        // Passes 5.5f and a tile width equal to the face dimension plus the badge's right margin;
        // with 96 and 8 pixels the width is 104.
        super(5.5f,
                context.getResources().getDimensionPixelSize(R.dimen.face_effect_picker_face)
                        + context.getResources().getDimensionPixelSize(R.dimen.face_effect_tile_badge_margin_right),
                capturePresenter, context);

        // The flags and the off icon are read once here, so later flag changes do not affect an
        // existing adapter.
        this.showTileBadges = ExperimentFlags.tileBadgesFlag.get();
        this.offIcon = this.resources.getDrawable(R.drawable.face_effect_off_icon);
        this.useTileOutlines = ExperimentFlags.tileOutlinesFlag.get();
    }

    @Override
    public final void setEffects(List effects) {
        this.effects.clear();
        Iterator it = effects.iterator();
        while (it.hasNext()) {
            Effect effect = (Effect) it.next();
            // Hidden effects never enter the list, so adapter positions count only visible
            // effects.
            if (!effect.hidden) {
                this.effects.add(effect);
            }
        }
        notifyDataSetChanged();
    }

    public final void centerOnPosition(int position) {
        // Updates the selection and then asks the host to scroll to the same index.
        selectPosition(position);
        this.pickerHost.scrollToPosition(position);
    }

    public final void setEffectsWithFirst(Effect initialEffect, List effects) {
        List effectList = new ArrayList();
        // setEffects drops hidden entries, so initialEffect ends up at index 0, the off tile, only
        // when it is not hidden.
        effectList.add(initialEffect);
        effectList.addAll(effects);
        setEffects(effectList);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        bindFaceEffect((FaceEffectViewHolder) baseViewHolder, position);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int layoutResId) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.face_effect_tile, parent, false);
        // Only horizontal padding is added, using the tilePadding held by the base adapter.
        itemView.setPadding(this.tilePadding, 0, this.tilePadding, 0);
        return new FaceEffectViewHolder(itemView);
    }

    @Override
    public final void onViewAttached(BaseViewHolder baseViewHolder) {
        FaceEffectViewHolder holder = (FaceEffectViewHolder) baseViewHolder;
        super.onViewAttached(holder);
        // Each attach resets the badge to hidden, and without tile outlines the outline is made
        // visible again because bindFaceEffect hides it for the off tile and holders are reused.
        holder.hideBadge(false);
        if (!this.useTileOutlines) {
            holder.outlineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void selectEffectById(String id) {
        int count = this.effects.size();
        for (int i = 0; i < count; i++) {
            // Linear search that stops at the first matching id; with no match the current
            // selection is left as it is.
            if (CommentPinHelper.equal(id, ((Effect) this.effects.get(i)).id)) {
                selectPosition(i);
                return;
            }
        }
    }

    public final void bindFaceEffect(FaceEffectViewHolder holder, int position) {
        Effect effect = (Effect) this.effects.get(position);

        // Outline mode hides the outline view and spinner mode hides the spinner, so each mode
        // starts with one indicator hidden.
        if (this.useTileOutlines) {
            holder.outlineView.setVisibility(View.GONE);
        } else {
            holder.loadingSpinner.setVisibility(View.GONE);
        }

        // Index 0 always shows the off icon and its description, whatever the effect there
        // carries, and it also hides the other indicator, leaving none for that tile.
        if (position == 0) {
            holder.iconView.setImageDrawable(this.offIcon);
            holder.iconView.setContentDescription(this.context.getString(R.string.turn_off_face_filter_button_description));

            if (this.useTileOutlines) {
                holder.loadingSpinner.setVisibility(View.GONE);
            } else {
                holder.outlineView.setVisibility(View.GONE);
            }
        } else if (effect.iconUrl != null) {
            holder.iconView.setUrl(effect.iconUrl);
            holder.iconView.setContentDescription(effect.description);
        } else {
            // A reused holder could still show the previous effect's icon, so it is cleared when
            // the effect has none.
            holder.iconView.clearImage();
        }

        if (effect.loading) {
            if (!this.useTileOutlines) {
                FaceEffectOutlineView outlineView = holder.outlineView;
                // Checking isRunning keeps a rebind from restarting an outline animation already
                // in progress.
                if (!outlineView.animator.isRunning()) {
                    outlineView.animator.start();
                }
            }
            this.pickerHost.onLoadingStarted();
        } else {
            if (!this.useTileOutlines) {
                FaceEffectOutlineView outlineView = holder.outlineView;
                if (outlineView.animator.isRunning()) {
                    outlineView.animator.cancel();
                }
            }
            this.pickerHost.onDownloadFinished();
        }

        // Set in both directions on every bind so a recycled holder never keeps a stale selection
        // mark.
        holder.selectedView.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);

        boolean shouldHighlight = this.showSelection;

        if (shouldHighlight) {
            // In selection mode, an effect with no local path (other than the off tile) has its
            // highlight and click listener cleared and the rest of the binding is skipped.
            if (position != 0 && (effect.localPath == null)) {
                if (this.useTileOutlines) {
                    holder.loadingSpinner.setVisibility(View.GONE);
                } else {
                    holder.outlineView.setBackgroundColor(this.resources.getColor(R.color.transparent));
                    holder.outlineView.paint.setColor(Color.TRANSPARENT);
                }
                holder.iconView.setOnClickListener(null);
                return;
            }

            if (!this.useTileOutlines) {
                // Tiles that pass the check get a white outline paint, undoing the transparent
                // paint a recycled holder may carry.
                holder.outlineView.paint.setColor(Color.WHITE);
            }
        }

        // Badges apply only when the flag is on and never to the off tile.
        if (this.showTileBadges && position != 0 && effect != null) {
            int effectFlags = effect.flags;
            boolean isCheckVisible = holder.badgeView.getVisibility() == View.VISIBLE;

            // The badge is shown only when it is not already visible, the effect is not usable and
            // compare(flags, 2) is negative; every other case hides it.
            if (!isCheckVisible && !effect.isUsable() && FlagHelper.compare(effectFlags, 2) < 0) {
                ViewAnimator.setViewsVisible(false, holder.badgeView);
            } else {
                holder.hideBadge(false);
            }
        }

        // A new listener is made on every bind so it always refers to the effect now bound to this
        // holder.
        holder.iconView.setOnClickListener(new FaceEffectClickListener(this, holder, effect));
    }
}
