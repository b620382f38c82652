package app.ui;

import android.os.Bundle;

import com.dalnera.modal.ModalActivity;

// Builds the pages that account and ad links open: the linked accounts' own sites, the invite screen, and a sponsored item's "about this ad" page.
public final class ReportUrlFactory {
    private static final ReportUrlFactory INSTANCE = new ReportUrlFactory();

    public static ReportUrlFactory getInstance() {
        return INSTANCE;
    }

    public static ReportUrlFactory get() {
        return INSTANCE;
    }

    public String getFacebookUrl() {
        return "https://www.facebook.com/";
    }

    public String getAmebaUrl() {
        return "https://www.ameba.jp/";
    }

    public BaseFragment create(Bundle arguments) {
        BaseFragment fragment = (BaseFragment) ModalActivity.createFragment("app.ui.InviteContactsFragment");
        fragment.setArguments(arguments);
        return fragment;
    }

    public BaseFragment createUrl(UserSession session, String mediaId, String sponsorId) {
        return FeedManager.get(session).viewOriginalUrl(StringFormatter.format("/ads/about_this_ad/?media_id=%s&sponsor_id=%s", mediaId, sponsorId));
    }
}
