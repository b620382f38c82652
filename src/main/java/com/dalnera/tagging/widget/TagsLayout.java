/*
 * setTags rebuilds the children from scratch on each call, turning every tag into a white-on-dark
 * TextView placed by its margins. A User shows its username, a ProductTag its product's name, and
 * anything else its string form. Clicks are wired only for product tags, and only when the view's
 * context is a FragmentActivity, which the product provider takes.
 */
package com.dalnera.tagging.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnera.model.shopping.Product;
import com.dalnera.model.shopping.ProductTag;

import java.util.List;

import app.ui.BaseProductProvider;
import app.ui.FeedItem;
import app.ui.Media;
import app.ui.User;

// Shows the tags of a photo over it: one label per tagged user or product, stacked from the top-left corner; a
// product's label opens its page, for the post it is on.
public class TagsLayout extends FrameLayout {
    public TagsLayout(Context context) {
        super(context);
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List tags) {
        setTags(tags, null, 0, false, null);
    }

    public void setTags(List tags, Media media, int index, boolean editable, User viewer) {
        // Old labels are dropped first, so a null list leaves the layout empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Spacing scales with screen density. At density 2.0 the padding is 12 px and labels sit
        // 56 px apart, so the third label (i = 2) gets a top margin of 12 + 2 * 56 = 124 px.
        int padding = (int) (6 * density);
        for (int i = 0; i < tags.size(); i++) {
            Object tag = tags.get(i);
            TextView label = new TextView(getContext());
            label.setText(tag instanceof User ? ((User) tag).getUsername() : tag instanceof ProductTag ? ((ProductTag) tag).product.name : String.valueOf(tag));
            // A product's label opens the product's page.
            if (tag instanceof ProductTag && getContext() instanceof FragmentActivity) {
                Product product = ((ProductTag) tag).product;
                label.setOnClickListener(view -> BaseProductProvider.instance.onProductTapped(product, FeedItem.forMedia(media), (FragmentActivity) getContext(), getContext(), null, null));
            }
            label.setTextColor(0xFFFFFFFF);
            label.setBackgroundColor(0xCC000000);
            label.setPadding(padding, padding / 2, padding, padding / 2);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = padding;
            params.topMargin = padding + i * (int) (28 * density);
            addView(label, params);
        }
    }
}
