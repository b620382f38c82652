/*
 * Handles one request for a page of address book contacts on behalf of the invite contacts
 * fragment. onStart puts the fragment into its loading state. onFail logs the error and shows a
 * toast. onSuccess appends the page to the adapter and rebuilds its rows. onFinish clears the
 * loading flag and the action bar spinner. The fragment's offset, its paging cursor and the
 * adapter's item list are the state carried across pages.
 */
package app.ui;

import info.greensoft.igplus.R;

import java.util.List;

public final class ContactImportCallback extends RequestCallback {
    public final InviteContactsFragment fragment;

    public ContactImportCallback(InviteContactsFragment inviteContactsFragment) {
        this.fragment = inviteContactsFragment;
    }

    @Override
    public final void onStart() {
        int i = -564177789;
        i = PerfTracer.startCallbackTrace(this, i);
        InviteContactsFragment.beginLoad(this.fragment);
        PerfTracer.endCallbackTrace(this, 651388169, i);
    }

    @Override
    public final void onFail(ApiError error) {
        int i = -171001861;
        i = PerfTracer.startCallbackTrace(this, i);
        // Failure is logged twice: once through the invite logger, and once as an analytics event
        // carrying the count and message.
        InviteLogger.createEvent(this.fragment.inviteLogger, "friend_list_import_fail").addString("error", "api").log();
        this.fragment.state.loadFailed = true;
        ToastHelper.show(R.string.address_book_contacts_loading_error);
        if (this.fragment.state.hasMore()) {
            EventTracker.track(this.fragment.adapter, -961164532);
        }
        // These defaults are reported when the error has no exception or response: an empty
        // message and a count of -1.
        String errorMessage = "";
        int contactCount = -1;
        if (error != null) {
            if (error.exception != null) {
                errorMessage = error.exception.getMessage();
            }
            // The error's response is read as a contacts response, and its count is reported when
            // present.
            ContactsResponse contactsResponse = (ContactsResponse) error.response;
            if (contactsResponse != null) {
                contactCount = contactsResponse.contactCount;
            }
        }
        AnalyticsEvent.create("ig_android_list_contacts", this.fragment.inviteLogger.analyticsModule).addString("state", "FAILURE").addInt("count", contactCount).addString("error", errorMessage).log();
        PerfTracer.endCallbackTrace(this, 1153171523, i);
    }

    @Override
    public final void onSuccess(Object result) {
        int i = 1159195504;
        i = PerfTracer.startCallbackTrace(this, i);
        ContactsResponse contactsResponse = (ContactsResponse) result;
        int i2 = -2072632323;
        i2 = PerfTracer.startCallbackTrace(this, i2);
        List contacts = contactsResponse.getContacts();
        InviteLogger importLogger = this.fragment.inviteLogger;
        InviteLogger.createEvent(importLogger, "friend_list_import_success").addInt("contact_count", contactsResponse.contactCount).log();
        importLogger = this.fragment.inviteLogger;
        InviteLogger.createEvent(importLogger, "invite_page_loaded").log();
        // A null contact list leaves the offset, cursor and rows untouched; only the success
        // events above are logged.
        if (contacts != null) {
            InviteContactsFragment inviteContactsFragment = this.fragment;
            // The offset advances by the page size, so after pages of 50 and 20 contacts it stands
            // at 70.
            inviteContactsFragment.offset += contacts.size();
            this.fragment.state.cursor = contactsResponse.getNextCursor();
            ContactsAdapter contactsAdapter = this.fragment.adapter;
            contactsAdapter.loaded = true;
            // New contacts are appended to the accumulated list, and the rows below are rebuilt
            // from the full list, not just the new page.
            contactsAdapter.items.addAll(contacts);
            contactsAdapter.clear();
            // Because loaded was just set, this branch is taken only when the accumulated list is
            // still empty, giving a single no users found row. Otherwise the rows are a header,
            // one row per contact, and a loading row when the loadable reports more pages.
            if (contactsAdapter.loaded && contactsAdapter.items.isEmpty()) {
                contactsAdapter.addItem(contactsAdapter.context.getString(R.string.no_users_found), contactsAdapter.emptyType);
            } else {
                contactsAdapter.addItem(null, contactsAdapter.headerType);
                for (InviteRecipient addItem : (List<InviteRecipient>) contactsAdapter.items) {
                    contactsAdapter.addItem(addItem, null, contactsAdapter.contactType);
                }
                if (contactsAdapter.loadable != null && contactsAdapter.loadable.hasMore()) {
                    contactsAdapter.addItem(contactsAdapter.loadable, contactsAdapter.loadingType);
                }
            }
            contactsAdapter.notifyChanged();
        }
        PerfTracer.endCallbackTrace(this, -1690977617, i2);
        PerfTracer.endCallbackTrace(this, -1053740656, i);
    }

    @Override
    public final void onFinish() {
        int i = -1267627077;
        i = PerfTracer.startCallbackTrace(this, i);
        // Runs after success and after failure alike, so the loading flag and the action bar
        // spinner are reset on either outcome.
        this.fragment.state.loading = false;
        ActionBarHelper.from(this.fragment.getActivity()).setButtonChild(false);
        // The list's empty view loses its spinner when no contacts have been gathered, including
        // after a failed first page (with rows, the list hides its empty view).
        if (this.fragment.adapter.items.isEmpty()) {
            InviteContactsFragment.updateProgress(this.fragment);
        }
        PerfTracer.endCallbackTrace(this, -1301224398, i);
    }
}
