/*
 * Settings screen for a post's partner tag. It shows the tag passed in its arguments, and its
 * partner row opens the username picker with that partner prefilled. Whatever the picker returns,
 * including null for a cleared tag, goes to the callback, and the screen pops itself off the back
 * stack.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.pendingmedia.model.BrandedContentTag;

import info.greensoft.igplus.R;

// The branded content settings of a post: the business partner it is tagged with; "Tag business partner" finds one by
// username, and the screen hands it to its callback and closes.
public class BrandedContentTagFragment extends BaseFragment {
    /**
     * Set by whoever opens this screen; when it is null, a picked partner is dropped but the
     * screen still closes.
     */
    public BrandedTag callback;

    @Override
    public String getModuleName() {
        return "branded_content_edit_settings";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.branded_content_tag_fragment, container, false);
        BrandedContentTag tag = getArguments().getParcelable("BRANDED_CONTENT_TAG");
        TextView partner = (TextView) view.findViewById(R.id.branded_content_partner);
        partner.setText(tag != null ? getString(R.string.paid_partnership_with, tag.sponsorUsername) : getString(R.string.no_business_partner));
        // Captured once at view creation, so the picker prefills the partner as it was when the
        // screen opened.
        final String current = tag != null ? tag.sponsorUsername : null;
        view.findViewById(R.id.branded_content_tag_partner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View row) {
                BrandedContentPicker.launch(getActivity(), getArguments().getString("IgSessionManager.USER_ID"), new BrandedTag() {
                    @Override
                    public void onBrandedContentTagPicked(BrandedContentTag picked) {
                        if (callback != null) {
                            callback.onBrandedContentTagPicked(picked);
                        }
                        // After a search the picker answers later, when the fragment may no longer
                        // be added; the back stack is popped only while it is.
                        if (isAdded()) {
                            getFragmentManager().popBackStack();
                        }
                    }
                }, false, current);
            }
        });
        return view;
    }
}
