/*
 * Helps build product-tag screens: it finds which carousel child carries a given product tag and
 * opens the editable shopping feed in a modal with the edit mode, product and media id. It also
 * builds subtitle text for a product tag. Approved products show their current price, with a
 * struck-through full price added when on sale. Other products show a review-status message
 * instead. Text styling goes through applyStyle, which wraps text in a TextAppearanceSpan only
 * when a style resource is given.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;

import com.dalnera.modal.ModalActivity;
import com.dalnera.model.shopping.Product;
import com.dalnera.model.shopping.ProductTag;

import info.greensoft.igplus.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProductTagHelper {
    public static final Map cache = new HashMap();

    // Returns the index of the first carousel child tagged with the given product, or 0 if none is.
    public static int findTagIndex(Media feedItem, String productId) {
        // The caller must pass a carousel, or the state check fails before any child is read.
        StateChecks.checkState(feedItem.isCarousel());
        int i = 0;
        outer:
        while (true) {
            if (i >= feedItem.getChildCount()) {
                break;
            }
            List list = feedItem.getChild(i).getProductTags();
            if (list != null) {
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (((ProductTag) it.next()).getProductId().equals(productId)) {
                        // Leaving both loops here keeps i at the matching child's index.
                        break outer;
                    }
                }
            }
            i++;
        }
        // With no match the loop ends with i equal to the child count. For 3 children that is 3,
        // which is turned into 0. So "not found" gives the same result as a match on the first
        // child.
        if (i >= feedItem.getChildCount()) {
            return 0;
        }
        return i;
    }

    public static void openProductEditor(UgcEditMode ugcEditMode, Product product, String mediaId, int requestCode, BaseFragment baseFragment, String userId) {
        Bundle bundle = new Bundle();
        // These three entries are the only arguments placed in the bundle passed to the modal.
        bundle.putSerializable("ugc_edit_mode", ugcEditMode);
        bundle.putParcelable("product", product);
        bundle.putString("media_id", mediaId);
        // The request code goes to launch together with the fragment.
        new ModalLauncher(ModalActivity.class, "shopping_editable_feed", bundle, baseFragment.getActivity(), userId).launch(baseFragment, requestCode);
    }

    public static CharSequence getSubtitle(Product product, Context context, Integer styleRes) {
        // The status is read with equals, so a product whose reviewStatus is null throws here.
        TagReviewStatus tagReviewStatus = product.reviewStatus;
        if (tagReviewStatus.equals(TagReviewStatus.APPROVED)) {
            return getPriceSubtitle(product, context, styleRes);
        }
        String reviewStatusText = getReviewStatusText(product.reviewStatus, context, false);
        // PENDING gets the pending style. Any other status that is not APPROVED gets the
        // not-approved style. Statuses other than PENDING and REJECTED get empty text.
        return applyStyle(reviewStatusText, context, Integer.valueOf(tagReviewStatus.equals(TagReviewStatus.PENDING) ? R.style.PendingReviewSubtitleStyle : R.style.NotApprovedSubtitleStyle));
    }

    public static String getReviewStatusText(TagReviewStatus tagReviewStatus, Context context, boolean forSticker) {
        String text;
        switch (tagReviewStatus) {
            case PENDING:
                // forSticker picks the sticker wording instead of the tag wording for the same
                // status.
                if (forSticker) {
                    text = context.getString(R.string.product_sticker_in_review);
                } else {
                    text = context.getString(R.string.product_tag_in_review);
                }
                return text;
            case REJECTED:
                if (forSticker) {
                    text = context.getString(R.string.product_sticker_rejected);
                } else {
                    text = context.getString(R.string.product_tag_rejected);
                }
                return text;
            // APPROVED and any other status fall through to an empty string.
            default:
                return "";
        }
    }

    public static CharSequence getPriceSubtitle(Product product, Context context, Integer styleRes) {
        // The current price always carries the caller's style, or none if styleRes is null.
        CharSequence styledPrice = applyStyle(product.getCurrentPrice(), context, styleRes);
        if (!product.isOnSale()) {
            return styledPrice;
        }
        SpannableStringBuilder strikethroughText = new SpannableStringBuilder(styledPrice);
        strikethroughText.append(" ");
        // length marks where the full price starts, just after the space. For current "$8" and
        // full "$10" the text is "$8 $10", length is 3, and both spans cover characters 3 to 6.
        int length = strikethroughText.length();
        strikethroughText.append(product.fullPrice);
        // Text appended later at either edge does
        // not inherit the span.
        strikethroughText.setSpan(new StrikethroughSpan(), length, strikethroughText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The full price gets its own text appearance as well as the strikethrough, applied over
        // the same range.
        strikethroughText.setSpan(new TextAppearanceSpan(context, R.style.FullPriceSubtitleStyle), length, strikethroughText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return strikethroughText;
    }

    private static CharSequence applyStyle(CharSequence charSequence, Context context, Integer styleRes) {
        // A null style returns the input unchanged, so callers pass null to get plain text.
        if (styleRes == null) {
            return charSequence;
        }
        SpannableString spannableString = new SpannableString(charSequence);
        spannableString.setSpan(new TextAppearanceSpan(context, styleRes.intValue()), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
