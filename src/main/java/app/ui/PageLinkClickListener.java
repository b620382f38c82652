/*
 * Handles the dialog button that confirms a page choice. If the fragment's linkedPages map already
 * holds the page id, it shows an "already linked" dialog and reports this to the fragment.
 * Otherwise it starts a request that links the page to the user.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class PageLinkClickListener implements DialogInterface.OnClickListener {
    public final PageLinkFragment fragment;
    public final BusinessSummary pageItem;
    public final String pageId;

    public PageLinkClickListener(PageLinkFragment pageLinkFragment, String pageId, BusinessSummary businessSummary) {
        this.fragment = pageLinkFragment;
        this.pageId = pageId;
        this.pageItem = businessSummary;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // linkedPages is filled when the page list loads. The stored value is the linked account's
        // name, and it is inserted into both the message and the title strings.
        if (this.fragment.linkedPages.containsKey(this.pageId)) {
            String linkedAccount = (String) this.fragment.linkedPages.get(this.pageId);
            String message = this.fragment.getString(R.string.page_is_already_linked_message, linkedAccount);
            String title = this.fragment.getString(R.string.page_is_already_linked_title, linkedAccount);
            DialogBuilder3 dialogBuilder3 = new DialogBuilder3(this.fragment.getContext());
            dialogBuilder3.title = title;
            // The OK button gets a PageLinkRetryClickListener built from this listener. The return
            // that follows makes sure no link request is sent for an already linked page.
            dialogBuilder3.setBodyText(message).setPrimaryButton(R.string.ok, new PageLinkRetryClickListener(this)).create().show();
            PageLinkFragment.showAlreadyLinked(this.fragment, this.pageId, message);
            return;
        }
        // The link request is built from the page id, the summary's name and the user's access
        // token, and the fragment is passed as the callback target.
        BusinessSummary item = this.pageItem;
        String itemId = item.id;
        String summaryName = item.getSummary().name;
        String accessToken = AccountHelper.getFbAccessToken(this.fragment.user);
        PageLinkFragment pageLinkFragment = this.fragment;
        PageLinkRequest.linkPage(itemId, summaryName, accessToken, pageLinkFragment, pageLinkFragment.user, pageLinkFragment);
    }
}
