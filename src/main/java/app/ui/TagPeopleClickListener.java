package app.ui;

import android.view.View;

import com.dalnera.creation.fragment.EditMediaInfoFragment;
import com.dalnera.pendingmedia.model.BrandedContentTag;

import info.greensoft.igplus.R;

// "Tag people" of the edit screen's tagging dialog: the person's username is typed, the user search finds them, and
// the edit screen takes them as a people tag of the post, sent with the edit.
public final class TagPeopleClickListener implements View.OnClickListener {
    public final MediaTaggingDialog owner;

    public TagPeopleClickListener(MediaTaggingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dialog.dismiss();
        final EditMediaInfoFragment fragment = this.owner.fragment;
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
