/*
 * Builds the single row that offers a Facebook connect: a Facebook icon on a blue circle, plus a
 * connect button whose listener holds the shared view model. Every getView call logs a viewed
 * event tagged with the photo_tag referring screen, then restyles the new or recycled view from
 * resources. bindRow takes no data and registers one row of type 0.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.user.follow.InviteButton;

import info.greensoft.igplus.R;

/**
 * Displays the Facebook connect call-to-action row and logs when it is
 * shown.
 */
public final class FbcCtaRowRenderer extends RowAdapter {
    private final Context context;
    private final InviteViewModel viewModel;

    public FbcCtaRowRenderer(Context context, InviteViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object data, Object callbacks) {

        InviteViewModel listener;
        // Only views tagged with this renderer's holder are reused; anything else is replaced by
        // inflating row_fbc_cta.
        if (convertView == null || !(convertView.getTag() instanceof FbcCtaViewHolder)) {

            ViewGroup progressFbcCta = (ViewGroup) LayoutInflater.from(this.context)
                    .inflate(R.layout.row_fbc_cta, parent, false);
            convertView = progressFbcCta;
            FbcCtaViewHolder fbcCtaRowHolder = new FbcCtaViewHolder();
            fbcCtaRowHolder.image = (IgImageView) progressFbcCta.findViewById(R.id.row_search_fbc_cta_image_view);
            fbcCtaRowHolder.connectButton =
                    (InviteButton) progressFbcCta.findViewById(R.id.row_search_fbc_cta_connect_button);

            progressFbcCta.setTag(fbcCtaRowHolder);
        }

        FbcCtaViewHolder state = (FbcCtaViewHolder) convertView.getTag();
        listener = this.viewModel;

        // The event is sent on every call, so each time the row is rebound it logs again.
        AnalyticsEventBuilder.create("tagging_search_fbc_cta_viewed", listener)
                .put("referring_screen", "photo_tag")
                .log();

        state.image
                .setImageDrawable(ColorResolver.getDrawable(state.image.getContext(), R.drawable.nux_dayone_icon_facebook));
        IgImageView imageView = state.image;
        Resources res = imageView.getContext().getResources();

        // The image's layout params are edited in place as margin params, so this cast holds only
        // if the parent layout supplies MarginLayoutParams.
        ViewGroup.MarginLayoutParams ctaMarginParams =
                (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        MarginUtil.setLeftMargin(ctaMarginParams, res
                .getDimensionPixelSize(R.dimen.avatar_extra_margin_left_list_redesign));
        MarginUtil.setRightMargin(ctaMarginParams, res
                .getDimensionPixelSize(R.dimen.avatar_extra_margin_right_list_redesign));

        IgImageView imageView2 = state.image;
        Context context = imageView2.getContext();
        Resources resContext = context.getResources();

        // On API 23 and later the color is resolved against the context's theme. Older releases
        // only offer the theme-less getColor.
        int fbBlue = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? resContext.getColor(R.color.facebook_logo_blue, context.getTheme()) :
                resContext.getColor(R.color.facebook_logo_blue);
        // The circle's size comes from fbc_cta_circle_width. It is set as the background, so the
        // Facebook icon drawable is drawn on top of it.
        int width = resContext.getDimensionPixelSize(R.dimen.fbc_cta_circle_width);
        CircleDrawable circleDrawable =
                new CircleDrawable(width, fbBlue);

        imageView2.setBackground(circleDrawable);

        state.connectButton.setOnClickListener(new FbcCtaClickListener(listener));

        return convertView;
    }

    @Override
    public final void bindRow(RowViewHolder state, Object data, Object callbacks) {
        // Both arguments are expected to be null, because this row carries no data.
        Void unused = (Void) data;
        Void unused2 = (Void) callbacks;

        state.addRow(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
