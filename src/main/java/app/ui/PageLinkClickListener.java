package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

/**
 * Dialog click handler for choosing a page to link to the account.
 */
public final class PageLinkClickListener implements DialogInterface.OnClickListener {
    public final PageLinkFragment fragment;
    public final BusinessSummary pageItem;
    public final String pageId;

    public PageLinkClickListener(PageLinkFragment pageLinkFragment, String str, BusinessSummary businessSummary) {
        this.fragment = pageLinkFragment;
        this.pageId = str;
        this.pageItem = businessSummary;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A page already linked elsewhere is never sent to the link request. The user sees a
        // dialog naming the linked account instead, and the choice is reported back to the
        // fragment.
        if (this.fragment.linkedPages.containsKey(this.pageId)) {
            String str = (String) this.fragment.linkedPages.get(this.pageId);
            String string = this.fragment.getString(R.string.page_is_already_linked_message, str);
            String string2 = this.fragment.getString(R.string.page_is_already_linked_title, str);
            DialogBuilder3 dialogBuilder3 = new DialogBuilder3(this.fragment.getContext());
            dialogBuilder3.title = string2;
            dialogBuilder3.setBodyText(string).setPrimaryButton(R.string.ok, new PageLinkRetryClickListener(this)).create().show();
            PageLinkFragment.showAlreadyLinked(this.fragment, this.pageId, string);
            return;
        }
        // Linking uses the page's id and summary name with the Facebook token of the fragment's
        // user. The fragment serves both as the requester and as the result listener.
        BusinessSummary item = this.pageItem;
        String itemId = item.id;
        String summaryName = item.getSummary().name;
        String accessToken = AccountHelper.getFbAccessToken(this.fragment.user);
        PageLinkFragment pageLinkFragment = this.fragment;
        PageLinkRequest.linkPage(itemId, summaryName, accessToken, pageLinkFragment, pageLinkFragment.user, pageLinkFragment);
    }
}
