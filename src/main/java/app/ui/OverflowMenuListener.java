/*
 * Each tap writes the adapter's selected ids as a JSON array and posts it to the product's add or
 * remove endpoint, chosen by the fragment's edit mode. The request runs asynchronously, and its
 * callback, working on the fragment captured as owner, closes the screen on success or shows the
 * generic error on failure.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import java.io.IOException;

/** The product posts screen's Done: sends the selected posts to be added to or taken off the product's feed, then closes the screen. */
public final class OverflowMenuListener implements View.OnClickListener {
    private final ProductUgcFragment fragment;

    public OverflowMenuListener(ProductUgcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final ProductUgcFragment owner = this.fragment;
        String mediaIds;
        try {
            mediaIds = ProductUgcFragment.toJsonArray(owner.adapter.getSelectedIds());
        } catch (IOException e) {
            ProductUgcFragment.showUnknownError(owner);
            return;
        }
        ActionBarHelper.from(owner.getActivity()).setButtonChild(true);
        boolean adding = owner.editMode == UgcEditMode.ADD_POSTS;
        ApiRequestBuilder builder = new ApiRequestBuilder(owner.userSession);
        builder.method = HttpMethod.POST;
        // For product 42 in ADD_POSTS mode this gives
        // "commerce/products/42/user_generated_content/add/"; every other mode removes.
        builder.url = StringFormatter.format("commerce/products/%s/user_generated_content/%s/", owner.product.getId(), adding ? "add" : "remove");
        builder.addParam("media_ids", mediaIds);
        if (!adding) {
            // Removing also names the post the screen was opened from, its id normalized first.
            builder.addParam("source_media_id", FeedItemPredicates.normalizeId(owner.mediaId));
        }
        builder.callback = new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                Activity activity = owner.getActivity();
                // The answer can arrive after the fragment has left its activity; with no activity
                // there is nothing to update or close.
                if (activity != null) {
                    ActionBarHelper.from(activity).setButtonChild(false);
                    ContextHelper.pressBack(activity);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (owner.getActivity() != null) {
                    ProductUgcFragment.showUnknownError(owner);
                }
            }
        };
        builder.build().execute();
    }
}
