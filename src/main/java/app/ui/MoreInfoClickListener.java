package app.ui;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.dalnera.location.surface.api.model.LocationPageInfoPageResponse;

// A tap on a place header's more-info button shows the place's about page: name, address, category, price range and contacts.
public final class MoreInfoClickListener implements View.OnClickListener {
    public final ReelItem2 reelItem;

    public MoreInfoClickListener(ReelItem2 reelItem) {
        this.reelItem = reelItem;
    }

    @Override
    public void onClick(View view) {
        BaseFragment fragment = this.reelItem.header.fragment;
        if (!(fragment instanceof LocationFeedFragment) || fragment.getContext() == null) {
            return;
        }
        LocationPageInfoPageResponse info = ((LocationFeedFragment) fragment).pageInfoResponse;
        if (info == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String line : new String[]{info.address, info.city, info.zipCode, info.categoryName, info.priceRange, info.phoneNumber, info.website}) {
            if (!TextUtils.isEmpty(line)) {
                text.append(line).append('\n');
            }
        }
        new AlertDialog.Builder(fragment.getContext()).setTitle(info.name).setMessage(text.toString().trim()).show();
    }
}
