/*
 * Shows a shared shopping product inside a direct thread: the product image, the owner of the
 * shared post with avatar and username, the product name, a styled price line, an optional message
 * text and a reactions bar. bindContent fills these views from the ProductShareContent each time
 * the holder is reused. unbind detaches the reactions listener for the bound message. canReact
 * turns a tap into a logged product tap and a move to the product screen.
 */
package app.ui;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.feed.widget.IgProgressImageView;
import com.dalnera.model.shopping.Product;

import info.greensoft.igplus.R;

public class ProductShareViewHolder extends BaseMessageViewHolder {
    private final UserSession session;
    private final AnalyticsModule moduleProvider;
    private final CircularImageView avatarView;
    private final TextView usernameView;
    private final IgProgressImageView imageView;
    private final TextView captionView;
    private final TextView priceView;
    private final TextView messageView;
    /**
     * Wraps the reactions bar stub; it is bound in bindContent and its listener is detached in
     * unbind, both for the same message.
     */
    private final ReactionsBarViewHolder reactionsBar;

    public ProductShareViewHolder(View view, BubbleColors bubbleColors, DirectThreadHost directThreadHost, UserSession session, AnalyticsModule moduleProvider) {
        super(view, directThreadHost, session, moduleProvider);
        this.session = session;
        this.moduleProvider = moduleProvider;
        this.avatarView = (CircularImageView) view.findViewById(R.id.avatar);
        this.usernameView = (TextView) view.findViewById(R.id.username);
        MediaFrameLayout mediaFrameLayout = (MediaFrameLayout) view.findViewById(R.id.media_container);
        this.imageView = (IgProgressImageView) view.findViewById(R.id.image);
        this.captionView = (TextView) view.findViewById(R.id.caption);
        this.priceView = (TextView) view.findViewById(R.id.price);
        this.messageView = (TextView) view.findViewById(R.id.message);
        this.reactionsBar = new ReactionsBarViewHolder(new LazyViewStub((ViewStub) view.findViewById(R.id.direct_reactions_bar_stub)), bubbleColors, this.threadHost, this.session.getCurrentUser());
    }

    @Override
    public final void unbind() {
        // Only detach when a message is bound; the listener is removed before the base class
        // unbinds.
        if (hasCurrentItem()) {
            ReactionsBarViewHolder.unbindListener(this.reactionsBar, this.currentItem.message);
        }
        super.unbind();
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.message_content_product_share;
    }

    @Override
    public final void bindContent(MessageItem messageItem) {
        updateSenderAvatar(messageItem);
        ReactionsBarViewHolder.bind(this.reactionsBar, messageItem.message, this.session.getCurrentUser());
        ProductShareContent productShareContent = (ProductShareContent) messageItem.message.content;
        Product product = productShareContent.product;
        FeedItem feedItem = productShareContent.feedItem;
        // Both the product and the post it came from are required, because the image, price and
        // username below all read from them.
        Preconditions.checkNotNull(product);
        Preconditions.checkNotNull(feedItem);
        PhotoUrls mainImage = product.getMainImage();
        // A missing main image, or one with no image candidates, hides the view; otherwise the
        // view is made visible again, since a recycled holder may have hidden it.
        if (mainImage == null || mainImage.images.isEmpty()) {
            this.imageView.setVisibility(View.GONE);
        } else {
            this.imageView.setVisibility(View.VISIBLE);
            this.imageView.setAspectRatio(mainImage.getAspectRatio());
            this.imageView.setUrl(mainImage.getUrl(this.imageView.getContext()));
        }
        User user = feedItem.getUser();
        this.avatarView.setUrl(user.getProfilePicUrl());
        this.usernameView.setText(user.getUsername());
        // Style 1 is Typeface.BOLD, applied on top of the view's current typeface.
        this.usernameView.setTypeface(this.usernameView.getTypeface(), 1);
        this.captionView.setText(product.name);
        String price = product.getFormattedPrice();
        SpannableString spannableString = new SpannableString(price);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The span covers the whole price string.
        spannableString.setSpan(new TextAppearanceSpan(this.priceView.getContext(), R.style.ProductPriceColor), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        // When the product is on sale, the full price is appended after a space, struck through
        // and in a subtitle style. For a price of "15 €" and a full price of "20 €" the line reads
        // "15 € 20 €", with only "20 €" crossed out.
        if (product.isOnSale()) {
            String fullPrice = product.fullPrice;
            SpannableString spannableString2 = new SpannableString(fullPrice);
            spannableString2.setSpan(new StrikethroughSpan(), 0, fullPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new TextAppearanceSpan(this.priceView.getContext(), R.style.FullPriceSubtitleStyle), 0, fullPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ");
            spannableStringBuilder.append(spannableString2);
        }
        this.priceView.setText(spannableStringBuilder);
        this.imageView.setForeground(ColorResources.getDrawable(getContext(), R.drawable.bubble_border_square));
        // An empty or null message text hides the message line; a non-empty one is set and shown
        // again.
        if (TextUtils.isEmpty(productShareContent.messageText)) {
            this.messageView.setVisibility(View.GONE);
        } else {
            this.messageView.setText(productShareContent.messageText);
            this.messageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean canReact(MessageItem messageItem) {
        if (MessageClickHandler.handleClick(messageItem, this.threadHost)) {
            return true;
        }
        DirectThreadHost directThreadHost = this.threadHost;
        ProductShareContent productShareContent = (ProductShareContent) messageItem.message.content;
        AnalyticsModule analyticsModule = this.moduleProvider;
        Product product = productShareContent.product;
        FeedItem feedItem = productShareContent.feedItem;
        // Every tap that the shared handler does not consume is logged with the product id and the
        // post before navigating.
        ProductTagLogger.logProductTap(product.getId(), feedItem, analyticsModule);
        // Opens the product screen, built from the post, the product and the analytics module, by
        // replacing the current fragment in the thread's activity; the method then always reports
        // the tap as handled.
        FragmentNavigator reportDialogBuilder = new FragmentNavigator(directThreadHost.fragment.getActivity());
        reportDialogBuilder.fragment = BaseProductProvider.instance.getProductFactory().createFragment(feedItem, product, analyticsModule);
        reportDialogBuilder.replace();
        return true;
    }
}
