/*
 * A clickable text span that opens branded-content tagging from the edit-media-info screen. When
 * the branded content experiment is enabled, it pushes a tag settings fragment on the back stack
 * with the user id and current tag. Otherwise it launches a sponsor picker seeded with the current
 * sponsor. The span draws as blue text without an underline.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalnera.creation.fragment.EditMediaInfoFragment;
import com.dalnera.pendingmedia.model.BrandedContentTag;

import info.greensoft.igplus.R;

public final class BrandedContentSpan
        extends ClickableSpan {
    public final EditMediaInfoFragment fragment;

    public BrandedContentSpan(EditMediaInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The experiment flag, evaluated for the fragment's session, selects between the in-app
        // tag settings screen and the picker.
        if ((Boolean) ExperimentFlags.BRANDED_CONTENT_ENABLED.isEnabled(this.fragment.session())) {
            FragmentNavigator navigator = new FragmentNavigator(this.fragment.getActivity());
            // Naming the back stack entry lets this settings screen be identified when the
            // navigator replaces the current fragment.
            navigator.backStackName = "BrandedContentEditSettings";
            BrandedContentLogger.INSTANCE.logOpen();
            String userId = this.fragment.session().userId;
            BrandedContentTag tag = this.fragment.brandedContentTag;
            BrandedContentTagCallback callback = new BrandedContentTagCallback(this);
            Bundle arguments = new Bundle();
            // The user id and the current tag, which may be null, travel to the tag fragment as
            // bundle arguments; the callback is set directly on the fragment instance.
            arguments.putString("IgSessionManager.USER_ID", userId);
            arguments.putParcelable("BRANDED_CONTENT_TAG", tag);
            BrandedContentTagFragment tagFragment = new BrandedContentTagFragment();
            tagFragment.setArguments(arguments);
            tagFragment.callback = callback;
            navigator.fragment = tagFragment;
            navigator.replace();
        } else {
            BrandedContentPicker.launch(this.fragment.getActivity(),
                    this.fragment.session().userId,
                    new BrandedContentPickCallback(this.fragment),
                    false,
                    this.fragment.brandedContentTag != null ? this.fragment.brandedContentTag.sponsorUsername : null);
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The underline is removed and the link colour is set, so the span looks like styled text
        // rather than a default link.
        ds.setUnderlineText(false);
        ds.setColor(ColorResolver.getColor(fragment.getContext(), R.color.blue_5));
    }
}
