/*
 * Renders an upsell card whose data is an FbUpsellModel carried in a FeedSnapshot. getView
 * inflates the card and caches its child views in an FbUpsellViewHolder stored as the view's tag,
 * then on every call rebinds the title, message, button label and tint, and the primary and
 * dismiss click listeners to the current snapshot. A row of overlapping circular face images is
 * placed in the facepile container, with margins computed from two dimension resources.
 * populateViewType and getViewTypeCount declare a single view type, 0.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.textview.ImageWithTitleTextView;

import info.greensoft.igplus.R;

import java.util.List;

public final class FbUpsellMegaphoneAdapter extends BaseRowAdapter {
    private final Context context;
    private final FbUpsellListener listener;

    public FbUpsellMegaphoneAdapter(Context context, FbUpsellListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object state) {
        View inflate;
        if (view == null) {
            // Inflated against the parent so layout params are resolved, but not attached; the
            // list attaches the returned view.
            inflate = LayoutInflater.from(this.context).inflate(R.layout.fb_upsell_megaphone, viewGroup, false);
            FbUpsellViewHolder fbUpsellViewHolder = new FbUpsellViewHolder();
            fbUpsellViewHolder.title = (TextView) inflate.findViewById(R.id.title);
            fbUpsellViewHolder.message = (TextView) inflate.findViewById(R.id.message);
            fbUpsellViewHolder.facepile = (ViewGroup) inflate.findViewById(R.id.facepile);
            fbUpsellViewHolder.primaryButton = (ImageWithTitleTextView) inflate.findViewById(R.id.primary_button);
            fbUpsellViewHolder.dismissButton = inflate.findViewById(R.id.dismiss_button);
            // Keeping the holder in the tag lets a recycled view skip these findViewById lookups
            // on later calls.
            inflate.setTag(fbUpsellViewHolder);
        } else {
            inflate = view;
        }
        FbUpsellListener fbUpsellListener = this.listener;
        // item must be a FeedSnapshot whose payload is an FbUpsellModel, or these casts throw.
        FeedSnapshot feedSnapshot = (FeedSnapshot) item;
        FbUpsellModel fbUpsellModel = (FbUpsellModel) feedSnapshot.payload;
        // Read back from the tag on both paths, so a passed-in view must have been created by this
        // method.
        FbUpsellViewHolder fbUpsellViewHolder2 = (FbUpsellViewHolder) inflate.getTag();
        fbUpsellViewHolder2.title.setText(fbUpsellModel.title);
        fbUpsellViewHolder2.message.setText(fbUpsellModel.message);
        fbUpsellViewHolder2.primaryButton.setText(fbUpsellModel.buttonText);
        // The button's image is drawn at 80 percent of its size on both axes.
        fbUpsellViewHolder2.primaryButton.setImageScaleX(0.8f);
        fbUpsellViewHolder2.primaryButton.setImageScaleY(0.8f);
        // mutate() gives this drawable its own state, so tinting it white does not change other
        // drawables that share the same resource state.
        fbUpsellViewHolder2.primaryButton.drawable.mutate().setColorFilter(ColorFilterFactory.create(ColorResources.getColor(context, R.color.white)));
        // Both listeners are created fresh per bind so a recycled card reports the snapshot it now
        // shows.
        fbUpsellViewHolder2.primaryButton.setOnClickListener(new FbUpsellPrimaryClickListener(fbUpsellListener, feedSnapshot));
        fbUpsellViewHolder2.dismissButton.setOnClickListener(new FbUpsellDismissClickListener(fbUpsellListener, feedSnapshot));
        List list = fbUpsellModel.facepileUrls;
        // The facepile is built once, and only for exactly six faces
        if (fbUpsellViewHolder2.facepile.getChildCount() == 0 && list.size() == 6) {
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.facepile_overlap);
            int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(R.dimen.facepile_diameter);
            // step is the horizontal distance between the centres of neighbouring faces: one
            // diameter minus the overlap.
            int step = dimensionPixelSize2 - dimensionPixelSize;
            double d = (double) step;
            Double.isNaN(d);
            // Offset of the first face so the overlapping row is centered
            dimensionPixelSize = (int) (d * -2.5d);
            for (int index = 0; index < 6; index++) {
                android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(dimensionPixelSize2, dimensionPixelSize2);
                // Continuing that example, the left margins run -75, -45, -15, 15, 45, 75,
                // symmetric about the centre.
                layoutParams.setMargins((index * step) + dimensionPixelSize, 0, 0, 0);
                // Centered, so margins are measured from the centered position.
                layoutParams.gravity = Gravity.CENTER;
                CircularImageView circularImageView = new CircularImageView(context);
                circularImageView.setUrl((String) list.get(index));
                circularImageView.setLayoutParams(layoutParams);
                // Each face gets a white ring whose width comes from the facepile_stroke_width
                // dimension.
                circularImageView.setStroke(context.getResources().getDimensionPixelSize(R.dimen.facepile_stroke_width), ColorResources.getColor(context, R.color.white));
                fbUpsellViewHolder2.facepile.addView(circularImageView);
            }
        }
        return inflate;
    }

    @Override
    public final void populateViewType(ItemBinder itemBinder, Object item, Object state) {
        // Every item maps to type 0, the only one getViewTypeCount allows.
        itemBinder.setViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
