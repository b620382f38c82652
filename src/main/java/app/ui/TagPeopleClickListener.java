package app.ui;

import android.view.View;

// The tagging dialog's "Tag people": the people tagged in the post, on their own screen.
public final class TagPeopleClickListener implements View.OnClickListener {
    private final MediaTaggingDialog taggingDialog;

    public TagPeopleClickListener(MediaTaggingDialog taggingDialog) {
        this.taggingDialog = taggingDialog;
    }

    @Override
    public void onClick(View view) {
        this.taggingDialog.dialog.dismiss();
        FeedActionHandler.openTaggedPeople(view.getContext(), this.taggingDialog.fragment.session(), this.taggingDialog.fragment.media,
                this.taggingDialog.fragment.getModuleName());
    }
}
