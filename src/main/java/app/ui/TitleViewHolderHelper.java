/*
 * Inflates the highlights tray's title tile and stores its view holder as the view's tag. bind
 * then styles that holder: an oval GradientDrawable filled from a colour resource with an optional
 * ring, an optional icon, the title resource and a hidden badge. A tap calls the owner's
 * listener's onArchiveClicked only when the tile is clickable and both the owner and its listener
 * are non-null.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

// Makes and binds the highlights tray's round title tiles: fill, ring, icon, title and what a tap does.
public final class TitleViewHolderHelper {
    public static View create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_highlight_tray_title_item, parent, false);
        // bind works on this holder, which callers can read back from the view's tag.
        view.setTag(new HighlightTrayTileViewHolder(view));
        return view;
    }

    public static void bind(HighlightTrayTileViewHolder holder, final CreateHighlightViewHolder owner, boolean clickable, int fillColorRes, int strokeColorRes, int strokeWidthDp, int iconRes, int titleRes) {
        Context context = holder.itemView.getContext();
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ColorResources.getColor(context, fillColorRes));
        // The ring is drawn only when a colour resource is given and the width is positive. The
        // width in dp is multiplied by density and truncated, so 2 dp at density 2.75 gives a 5 px
        // stroke.
        if (strokeColorRes != 0 && strokeWidthDp > 0) {
            circle.setStroke((int) (strokeWidthDp * context.getResources().getDisplayMetrics().density), ColorResources.getColor(context, strokeColorRes));
        }
        holder.circleView.setBackground(circle);
        if (iconRes != 0) {
            holder.circleView.setImageResource(iconRes);
        } else {
            // This clears any icon from an earlier bind of the same view.
            holder.circleView.setImageDrawable(null);
        }
        holder.setTitleRes(titleRes);
        holder.badgeView.setVisibility(View.GONE);
        if (clickable && owner != null && owner.listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    owner.listener.onArchiveClicked();
                }
            });
        } else {
            // A non-null click listener makes a view clickable, and setting null does not undo
            // that, so clickable is reset explicitly.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }
}
