/*
 * Adapter for slide cards that measures every card at construction and fixes the parent's height
 * to the tallest one. getView inflates the configured layout or reuses the given view, then picks
 * one image source by priority. It also fills the title and subtitle, and shows or hides the
 * divider and footer views when the layout contains them. Every item id is 0.
 */
package app.ui;

import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.slidecardpageadapter.SlideCardViewModel;

import info.greensoft.igplus.R;

import java.util.List;

public final class SlideCardAdapter extends BaseAdapter {
    private int layoutId;
    /**
     * Computed once in the constructor. Later changes to the list do not update it or the parent's
     * height.
     */
    private int maxHeight;
    private boolean showDivider;
    private boolean showFooter;
    private final List<SlideCardViewModel> items;

    public SlideCardAdapter(final List<SlideCardViewModel> items, final ViewGroup viewGroup, final int layoutId, final boolean showDivider, final boolean showFooter) {
        this.items = items;
        this.layoutId = layoutId;
        this.showDivider = showDivider;
        this.showFooter = showFooter;
        final DisplayMetrics displayMetrics = viewGroup.getContext().getResources().getDisplayMetrics();
        // Each item gets a freshly inflated view, used only for measuring and then discarded.
        for (int i = 0; i < this.items.size(); ++i) {
            final View view = this.getView(i, null, viewGroup);
            // Integer.MIN_VALUE carries MeasureSpec.AT_MOST, capping width at the screen width. A
            // height spec of 0 is UNSPECIFIED, so each card takes its natural height. Example:
            // measured heights 120, 180 and 150 leave maxHeight at 180.
            view.measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, Integer.MIN_VALUE), 0);
            this.maxHeight = ((this.maxHeight < view.getMeasuredHeight()) ? view.getMeasuredHeight() : this.maxHeight);
        }
        // The parent must sit in a LinearLayout: full width and the tallest card's height.
        viewGroup.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.maxHeight));
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(final int position) {
        return this.items.get(position);
    }

    public final long getItemId(final int position) {
        // Every position reports id 0.
        return 0L;
    }

    public final View getView(int position, View child, ViewGroup parent) {
        View view;
        if (child == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        } else {
            view = child;
        }
        SlideCardViewModel viewModel = this.items.get(position);
        ImageView image = (ImageView)view.findViewById(R.id.image);
        CircularImageView homeFeedAvatar = (CircularImageView)view.findViewById(R.id.circular_image);
        // Image source priority is drawableResId, then imageResId, then circularImageUrl, then
        // imageUrl. imageUrl is used only when the image view is an IgImageView. If none matches,
        // visibilities from a previous bind stay on a reused view.
        if (viewModel.drawableResId != 0) {
            image.setImageDrawable(DrawableHelper.getDrawable(parent.getResources(), viewModel.drawableResId));
            image.setVisibility(View.VISIBLE);
            homeFeedAvatar.setVisibility(View.GONE);
        } else if (viewModel.imageResId != 0) {
            image.setImageResource(viewModel.imageResId);
            image.setVisibility(View.VISIBLE);
            homeFeedAvatar.setVisibility(View.GONE);
        } else if (viewModel.circularImageUrl != null) {
            image.setVisibility(View.GONE);
            homeFeedAvatar.setUrl(viewModel.circularImageUrl);
            homeFeedAvatar.setVisibility(View.VISIBLE);
        } else if (viewModel.imageUrl != null && image instanceof IgImageView) {
            image.setVisibility(View.VISIBLE);
            ((IgImageView)image).setUrl(viewModel.imageUrl);
            homeFeedAvatar.setVisibility(View.GONE);
        }
        // A null title or subtitle leaves the view's existing text, which on a reused view comes
        // from an earlier card.
        if (viewModel.title != null) {
            ((TextView) view.findViewById(R.id.title)).setText(viewModel.title);
        }
        if (viewModel.subtitle != null) {
            ((TextView) view.findViewById(R.id.subtitle)).setText(viewModel.subtitle);
        }
        final View row_divider = view.findViewById(R.id.row_divider);
        if (row_divider != null) {
            // The divider shows only when enabled and the card has no imageUrl.
            if (this.showDivider && viewModel.imageUrl == null) {
                row_divider.setVisibility(View.VISIBLE);
            } else {
                row_divider.setVisibility(View.GONE);
            }
        }
        final TextView subtitle_footer = (TextView) view.findViewById(R.id.subtitle_footer);
        if (subtitle_footer != null) {
            if (this.showFooter && viewModel.footer != null) {
                subtitle_footer.setVisibility(View.VISIBLE);
                // LinkMovementMethod makes links in the footer text clickable.
                subtitle_footer.setMovementMethod(LinkMovementMethod.getInstance());
                subtitle_footer.setText(viewModel.footer);
            } else {
                subtitle_footer.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
