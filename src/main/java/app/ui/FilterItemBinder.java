/*
 * Binds rows of a filter list: each row's label, check mark, icon tile and touch handlers. The
 * icon comes either from a bundled drawable resource or from an asynchronous thumbnail loader that
 * later calls the row holder back. The check state drives both the check mark and the image
 * opacity. The tile tint is applied through applyDrawableState, which the holder reuses when a
 * loaded thumbnail arrives.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class FilterItemBinder {

    /**
     * Binds one filter row; the tag set first is what setIconBitmap compares against to drop
     * stale thumbnails.
     */
    public static void bind(FilterItemHolder holder, UserSession session, FilterItem row, FilterDragController dragController) {
        holder.rowView.setTag(R.id.filter_id, row.id);
        holder.nameView.setText(row.preview.name);
        // The model stores unchecked, so it is inverted to get the checked state used throughout.
        applyCheckState(holder, !row.unchecked);

        // When the DEFAULT config is off, the row gets a static icon immediately; otherwise the
        // thumbnail is requested and arrives later through the holder's setIconBitmap.
        if (!ConfigStore.get(ConfigKey.DEFAULT).enabled) {
            BitmapDrawable drawable = (BitmapDrawable) ColorResolver.getDrawable(holder.imageView.getContext(), row.preview.iconRes);
            LabeledTileDrawable labeledDrawable = new LabeledTileDrawable(holder.imageView.getResources(), drawable, null);
            labeledDrawable.setOutlineColor(ThemeUtil.getColor(holder.imageView.getContext(), R.attr.filterListBackground));
            applyDrawableState(labeledDrawable, holder.imageView.getResources(), !row.unchecked);
            holder.imageView.setImageDrawable(labeledDrawable);
        } else {
            // Clearing the image first keeps a recycled row from showing the previous filter's
            // thumbnail while the new one loads.
            holder.imageView.setImageDrawable(null);
            List<ThumbnailLoadRequest> loadRequests = new ArrayList<>();
            loadRequests.add(new ThumbnailLoadRequest(row.id, holder));
            // The request carries both the filter id and the holder, so the loaded bitmap can be
            // matched against the row tag before it is shown.
            FilterThumbnailLoader.forSession(session).loadAll(loadRequests);
        }

        // Listeners are rebuilt on every bind so a recycled row's handlers refer to its current
        // row and holder.
        holder.handleView.setOnTouchListener(new FilterDragListener(dragController, holder));
        holder.rowView.setOnTouchListener(new FilterHandleTouchListener(holder, dragController));
        holder.rowView.setOnClickListener(new FilterClickListener(holder, dragController, row));
    }

    public static void applyCheckState(FilterItemHolder holder, boolean checked) {
        Drawable checkDrawable;
        if (checked) {
            // ImageView alpha runs from 0 to 255: 179 is about 70% opaque for checked rows, and 77
            // is about 30% for unchecked rows.
            holder.imageView.setAlpha(179);
            checkDrawable = ColorResolver.getDrawable(holder.nameView.getContext(), R.drawable.circle_checked);
            checkDrawable.setColorFilter(ColorFilters.create(ThemeUtil.getColor(holder.nameView.getContext(), R.attr.filterListCheckColor)));
        }
        else {
            holder.imageView.setAlpha(77);
            checkDrawable = ColorResolver.getDrawable(holder.nameView.getContext(), R.drawable.circle_unchecked);
            checkDrawable.setColorFilter(ColorFilters.create(ThemeUtil.getColor(holder.nameView.getContext(), R.attr.filterListCheckColor)));
            // Unchecked rows also fade the check mark itself to the same 77/255 opacity as the
            // image.
            checkDrawable.setAlpha(77);
        }
        holder.nameView.setCheckMarkDrawable(checkDrawable);
        // The checked state stored here is later read back by the holder when a thumbnail arrives.
        holder.nameView.setChecked(checked);
    }

    public static void applyDrawableState(LabeledTileDrawable drawable, Resources res, boolean checked) {
        // A null drawable is ignored, so callers can pass an absent tile without checking.
        if (drawable != null) {
            // Checked tiles are white; unchecked tiles use the translucent white colour
            // and are marked highlighted.
            drawable.setTintColor(checked ? Color.WHITE : res.getColor(R.color.white_30_transparent));
            drawable.highlighted = !checked;
            // invalidateSelf makes the drawable redraw with the new tint and highlight.
            drawable.invalidateSelf();
        }
    }
}
