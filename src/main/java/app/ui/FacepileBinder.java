/*
 * Builds and fills a row of up to three overlapping circular avatars inside a holder's layout.
 * createFacepile must run first: it clears the layout, inflates one item per face, sizes them with
 * FacepileDimens and stores the image views in holder.images. bindFacepile then colours each
 * image's frame and loads a URL into each stored image. It hides the layout when there are no URLs
 * or fewer URLs than images.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class FacepileBinder {
    public static void bindFacepile(FacepileHolder holder, FacepileModel model) {
        CircularImageView imageView;

        // The pile shows only with at least one URL and at least as many URLs as image views. For
        // example, 3 images with 2 URLs hide the layout, while 2 images with 5 URLs show two faces
        // and leave the extra URLs unused.
        if (model.urls != null && !model.urls.isEmpty() && holder.images.size() <= model.urls.size()) {
            holder.layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < holder.images.size(); i++) {
                imageView = (CircularImageView) holder.images.get(i);
                // Only a FrameLayout parent gets the oval filled with the model's colour, which
                // shows through the item's padding as an outer ring.
                if (imageView.getParent() instanceof FrameLayout) {
                    ShapeDrawable background = new ShapeDrawable(new OvalShape());
                    background.getPaint().setColor((int) model.color);
                    ((FrameLayout) imageView.getParent()).setBackgroundDrawable(background);
                }
                ((CircularImageView) holder.images.get(i)).setUrl((String) model.urls.get(i));
            }
            return;
        }
        holder.layout.setVisibility(View.GONE);
    }

    public static List createFacepile(Context context, FacepileHolder holder, int url_count) {
        List images;
        View next = null;

        // With no URLs the layout is hidden and holder.images is left as it was.
        if (url_count == 0) {
            holder.layout.setVisibility(View.GONE);
            return new ArrayList(0);
        }
        holder.layout.removeAllViews();
        FacepileDimens dimens = new FacepileDimens(context, url_count);
        images = new ArrayList(url_count);
        holder.images = images;
        for (int i = 0; i < Math.min(url_count, 3); i++) {
            View item = LayoutInflater.from(context).inflate(R.layout.family_bridges_basic_netego_facepile_item, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            item.setPadding(dimens.outerStroke, dimens.outerStroke, dimens.outerStroke, dimens.outerStroke);
            // Each face is shifted right by one full face width minus the overlap. With totalSize
            // 46 and overlap 10, the left margins are 0, 36 and 72.
            layoutParams.setMargins((dimens.totalSize - dimens.overlap) * i, 0, 0, 0);
            item.setLayoutParams(layoutParams);
            CircularImageView imageView = (CircularImageView) item.findViewById(R.id.family_bridges_facepile_image);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(dimens.imageSize, dimens.imageSize));
            imageView.setStroke(dimens.innerStroke, ColorResolver.resolve(context, R.color.black_20_transparent));
            images.add(imageView);
            holder.layout.addView(item);
            // the middle face goes on top when the pile is full
            if (i == 1) {
                next = item;
            }
        }
        // With three faces the middle one, index 1, is raised above both neighbours. With two
        // faces, the second stays on top by child order alone.
        if (!(next == null || url_count < 3)) {
            next.bringToFront();
        }
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0, dimens.marginTop, 0, 0);
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        holder.layout.setLayoutParams(layoutParams2);
        holder.layout.setVisibility(View.VISIBLE);
        return images;
    }
}
