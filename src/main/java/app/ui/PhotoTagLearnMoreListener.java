package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// The menu's learn-more row: the menu gives way to a note on how photos of you are shown and removed.
public final class PhotoTagLearnMoreListener implements View.OnClickListener {
    public final PhotosOfYouMenuController controller;

    public PhotoTagLearnMoreListener(PhotosOfYouMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.dialog.dismiss();
        new DialogBuilder(this.controller.context).setTitle(R.string.learn_more).setMessage(R.string.people_tagging_learn_more_message).setCancelable(true).create().show();
    }
}
