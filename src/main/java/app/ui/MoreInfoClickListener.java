/*
 * A tap on a place header's more-info button opens the place's about page in a modal activity, fed
 * the page info the place screen already loaded.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.dalnera.modal.ModalActivity;

// A tap on a place header's more-info button opens the place's about page: address, category, hours, price range and contacts.
public final class MoreInfoClickListener implements View.OnClickListener {
    public final HeaderReelClickHandler reelItem;

    public MoreInfoClickListener(HeaderReelClickHandler reelItem) {
        this.reelItem = reelItem;
    }

    @Override
    public void onClick(View view) {
        BaseFragment fragment = this.reelItem.header.fragment;
        // Only a place feed screen that is still attached to a context has the page info and a
        // context to launch from.
        if (!(fragment instanceof LocationFeedFragment) || fragment.getContext() == null) {
            return;
        }
        LocationFeedFragment place = (LocationFeedFragment) fragment;
        // Until the page info has loaded there is nothing to show, so the tap is ignored.
        if (place.pageInfoResponse == null) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putSerializable("info_page_response_key", place.pageInfoResponse);
        // The about page is named by its fragment class name and gets the whole response through
        // the Serializable argument.
        new ModalLauncher(ModalActivity.class, "app.ui.LocationPageInfoPageFragment", arguments, place.getContext(), place.userSession.userId).launch(place.getContext());
    }
}
