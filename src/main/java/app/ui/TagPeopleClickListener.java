package app.ui;

import android.view.View;

import com.dalnera.creation.fragment.EditMediaInfoFragment;
import com.dalnera.pendingmedia.model.BrandedContentTag;

import info.greensoft.igplus.R;

// The tagging dialog's "Tag people": the person's username is typed, the user search finds them, and the edit screen
// takes them as a people tag of the post, sent with the edit.
public final class TagPeopleClickListener implements View.OnClickListener {
    private final MediaTaggingDialog taggingDialog;

    public TagPeopleClickListener(MediaTaggingDialog taggingDialog) {
        this.taggingDialog = taggingDialog;
    }

    @Override
    public void onClick(View view) {
        this.taggingDialog.dialog.dismiss();
        final EditMediaInfoFragment fragment = this.taggingDialog.fragment;
        BrandedContentPicker.show(fragment.getActivity(), fragment.session().userId, R.string.tag_people, new BrandedTag() {
            @Override
            public void onBrandedContentTagPicked(BrandedContentTag tag) {
                if (tag != null) {
                    EditMediaInfoFragment.addPeopleTag(fragment, new User(tag.sponsorId, tag.sponsorUsername));
                }
            }
        }, null);
    }
}
