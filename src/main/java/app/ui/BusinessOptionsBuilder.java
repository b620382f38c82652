/*
 * Builds the business settings rows. The constructor caches the session user in profile, may start
 * a GET request for social context, and refreshes the quick reply store when the quickReplies
 * config flag is on. Each add method appends at most one row, gated by the cached profile or an
 * experiment flag, and addAllItems fixes their order. Titles and icons differ by host screen, and
 * listeners receive the builder to use its public screen, session, activity and contextId.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

import info.greensoft.igplus.R;

import java.util.List;

public final class BusinessOptionsBuilder {
    public final BaseFragment screen;
    public final UserSession session;
    public final FragmentActivity activity;
    public final String contextId;
    /**
     * Read once at construction; if the session later returns a different User object, the add
     * methods keep using this one.
     */
    private User profile;

    public BusinessOptionsBuilder(BaseFragment frag, UserSession session, String contextId) {
        screen = frag;
        this.session = session;
        this.contextId = contextId;
        activity = screen.getActivity();
        profile = this.session.getUser();
        fetchSocialContext();
        // quickReplies is read in two ways: through ConfigHelper here, and through its own get in
        // addQuickReplies.
        if ((Boolean) ConfigHelper.get(ExperimentFlags.quickReplies)) {
            QuickReplyRepository.get(this.session).refresh();
        }
    }

    public void addBrandedContent(List<SettingsItem> outItems) {
        // Both the profile's eligibility and the global flag must hold for the row to appear.
        if (!profile.isBrandedContentEligible() || !ExperimentFlags.brandedContent.get()) return;
        outItems.add(new SettingsItem(brandedContentTitle(), new BrandedContentClickListener(this)));
    }

    private String brandedContentTitle() {
        if (screen instanceof BusinessSettingsFragment) {
            return activity.getResources().getString(R.string.branded_content);
        } else {
            return activity.getResources().getString(R.string.branded_content_approvals);
        }
    }

    public void addBizPayments(List<SettingsItem> items) {
        if (!profile.hasBizPayments()) return;
        items.add(new SettingsItem(R.string.biz_payments, new BizPaymentsClickListener(this)));
    }

    /**
     * The request is sent only for a non-business account, only when no business context is stored
     * yet, and only when the socialContext flag has the exact value social_context; otherwise it
     * returns without a network call.
     */
    private void fetchSocialContext() {
        if (session.getUser().isBusinessAccount()) return;
        if (BusinessContext.get() != null) return;
        if (!"social_context".equals(ExperimentFlags.socialContext.get())) return;

        ApiRequestBuilder request = new ApiRequestBuilder(session);
        request.method = HttpMethod.GET;
        request.url = "business_conversion/get_business_convert_social_context/";

        ApiRequest req = request.responseType(SocialContextResponse.class).build();
        // The callback, which receives this builder, is attached before the request is executed.
        req.callback = new SocialContextCallback(this);
        RequestExecutor.execute(req);
    }

    public final void addBusinessTutorials(List<SettingsItem> outItems) {
        if (!ExperimentFlags.businessTutorials.get()) return;
        outItems.add(new SettingsItem(R.string.business_tutorials, new BusinessTutorialsClickListener(this)));
    }

    public void addClaimFacebookPage(List<SettingsItem> outItems) {
        if (!profile.canClaimFacebookPage()) return;

        SettingsItem item = new SettingsItem(R.string.claim_facebook_page, new ClaimFacebookPageClickListener(this));
        // Only the user options screen shows the drawable on this row; other screens get a row
        // without an icon.
        if (screen instanceof UserOptionsFragment) {
            item.icon = ColorResolver.resolveDrawable(activity, R.drawable.options_facebook);
        }
        outItems.add(item);
    }

    public void addQuickReplies(List<SettingsItem> items) {
        if (!ExperimentFlags.quickReplies.get()) return;
        items.add(new SettingsItem(R.string.quick_replies, new QuickRepliesClickListener(this)));
    }

    /**
     * Takes the profile explicitly, and addAllItems passes the cached one; a null shopping field
     * hides the row.
     */
    public void addShopping(List<SettingsItem> items, User profile) {
        if (profile.shopping == null) return;
        items.add(new SettingsItem(R.string.shopping, new ShoppingClickListener(this, profile)));
    }

    public void addAllItems(List<SettingsItem> items) {
        addBizPayments(items);
        addShopping(items, profile);
        addBrandedContent(items);
        addQuickReplies(items);
        addBusinessTutorials(items);
        addClaimFacebookPage(items);
    }
}
