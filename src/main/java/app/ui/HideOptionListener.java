package app.ui;

import android.view.View;

// "Hide photos": the app has no screen of the posts one is tagged in to pick from, so the setting's web page opens.
public final class HideOptionListener implements View.OnClickListener {
    public final PeopleTaggingOptionsFragment fragment;

    public HideOptionListener(PeopleTaggingOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsLinks.openWebPage(this.fragment.getContext(), this.fragment.mUserSession, "/accounts/photos_of_you/",
                this.fragment.hasVideos ? info.greensoft.igplus.R.string.photos_and_videos_of_you_hide_option : info.greensoft.igplus.R.string.photos_of_you_hide_option);
    }
}
