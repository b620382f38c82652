/*
 * Builds a JSON-style array from the picked ids and sends it in one POST. The picker is left only
 * when that request succeeds and the fragment is still resumed; a failure shows an error instead.
 */
package app.ui;

import android.view.View;

import java.util.List;

// Done on the saved posts picker: the picks go to the existing collection (collections/<id>/edit/), then the
// picker closes; a collection being made takes them as the picker closes (SavedFeedFragment.onBackPressed).
public final class SavedFeedDoneClickListener implements View.OnClickListener {
    public final SavedFeedFragment fragment;

    public SavedFeedDoneClickListener(SavedFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        List picked = this.fragment.adapter.getSelectedItems();
        // Any other mode, or an empty pick, closes the picker at once with no request.
        if (this.fragment.mode != SelectableTabMode.ADD_TO_EXISTING_COLLECTION || picked.isEmpty()) {
            this.fragment.getActivity().onBackPressed();
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (Object id : picked) {
            // For picks a and b this builds ["a","b"]. The closing bracket is only added at the
            // param call, so the string is unfinished until then.
            ids.append(ids.length() == 0 ? "[\"" : ",\"").append(id).append('"');
        }
        ActionBarHelper.from(this.fragment.getActivity()).setButtonChild(true);
        ApiRequestBuilder builder = new ApiRequestBuilder(this.fragment.session);
        builder.method = HttpMethod.POST;
        builder.url = "collections/" + this.fragment.collection.id + "/edit/";
        builder.param("added_media_ids", ids.append(']').toString());
        ApiRequest request = builder.build();
        request.callback = new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Callbacks can arrive after the user has moved on. The resumed check keeps them
                // from popping the back stack or showing an error on a fragment no longer in
                // front.
                if (fragment.isResumed()) {
                    fragment.mFragmentManager.popBackStack();
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (fragment.isResumed()) {
                    SavedFeedFragment.showUnknownError(fragment);
                }
            }
        };
        RequestExecutor.execute(request);
    }
}
