/*
 * Helpers for place rows in search results. One sets an avatar view's start and end margins from
 * dimension resources. The other inflates a place row, stores its child views in a tag holder and
 * gives the image a circular stroked background read from an avatar style.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

public final class SearchPlaceRowHelper {
    public SearchPlaceRowHelper() {
        super();
    }

    /**
     * The view must already carry MarginLayoutParams; any other layout params type makes the cast
     * throw ClassCastException.
     */
    public static void applyAvatarMargins(View view) {
        Resources resources = view.getContext().getResources();
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());
        MarginUtil.setMarginStart(layoutParams, resources.getDimensionPixelSize(R.dimen.avatar_extra_margin_left_list_redesign));
        MarginUtil.setMarginEnd(layoutParams, resources.getDimensionPixelSize(R.dimen.avatar_extra_margin_right_list_redesign));
    }

    public static View createPlaceRow(Context context, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_place, parent, false);
        LocationRowHolder holder = new LocationRowHolder();
        holder.icon = (IgImageView) v.findViewById(R.id.row_search_place_image_view);
        holder.container = (ViewGroup) v.findViewById(R.id.row_places_container);
        holder.title = (TextView) v.findViewById(R.id.row_place_title);
        // Fake bold draws the title heavier through its paint without needing a bold typeface.
        holder.title.getPaint().setFakeBoldText(true);
        holder.subtitle = (TextView) v.findViewById(R.id.row_place_subtitle);
        v.setTag(holder);

        IgImageView imageView = holder.icon;
        Context imageContext = imageView.getContext();
        // Index 0 is read as the stroke color, defaulting to black, and
        // index 2 as the stroke width, defaulting to 0.
        TypedArray attrs = imageContext.obtainStyledAttributes(R.style.Avatar_Search_Redesign, DashedEdgeAttrs.CircularImageView);
        int bg = attrs.getColor(0, Color.BLACK);
        int strokeWidth = attrs.getDimensionPixelSize(2,0);
        // Both values are read before recycling, because a TypedArray must not be read after
        // recycle.
        attrs.recycle();
        // A width of zero or less, including the default when the style sets none, leaves the
        // image's existing background untouched.
        if (strokeWidth > 0)
        {
          CircleDrawable background = new CircleDrawable(strokeWidth, bg);
          imageView.setBackground(background);
        }
        return v;
        
    }
}
