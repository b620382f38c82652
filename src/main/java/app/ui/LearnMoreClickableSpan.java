package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// "Learn more" in the school directory's report notice: the help page on reporting, in the in-app browser.
public final class LearnMoreClickableSpan extends LinkSpan {
    private final BaseFragment fragment;

    public LearnMoreClickableSpan(BaseFragment fragment, int color) {
        super(color);
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SettingsLinks.openWebPage(this.fragment.getContext(), SessionFactory.fromArguments(this.fragment.mArguments), "/help/school_directory_reporting/", R.string.learn_more_text_link);
    }
}
