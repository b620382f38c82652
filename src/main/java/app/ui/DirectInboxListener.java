/*
 * Routes gestures on the direct inbox thread list to the DirectInboxController held in presenter.
 * Taps and item actions act only while the fragment is resumed; otherwise they log an error. Both
 * release the controller's resources before opening anything. A long press builds a list of
 * context-menu labels whose content and order depend on filters, muting mode and expiring media.
 * That same list goes to ContextMenuListener, so a chosen index can map back to its label.
 * cacheItem and updateAnchor write into controller state (threadKeyMap, exitBounds), and the query
 * and dismissal callbacks do nothing.
 */
package app.ui;

import android.graphics.RectF;

import com.dalnera.pendingmedia.model.PendingRecipient;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public final class DirectInboxListener implements ThreadListListener {
    public final DirectInboxController presenter;

    public DirectInboxListener(DirectInboxController controller) {
        this.presenter = controller;
    }

    @Override
    public final void onItemClick(int i, DirectItem item) {
        if (this.presenter.fragment.isResumed()) {
            this.presenter.releaseResources();
            String threadId = item.getThreadId();
            String selectedId = null;
            String sessionId;
            // The filter's analytics name and the list session id are reported only when filters
            // are enabled; otherwise both are logged as null.
            if (this.presenter.filtersEnabled) {
                // threadFilter must be set whenever filters are enabled.
                Checks.ensureNotNull(this.presenter.threadFilter);
                selectedId = this.presenter.threadFilter.selectedFilter.category.analyticsName;
                sessionId = this.presenter.listSessionId;
            } else {
                sessionId = null;
            }
            ComposerLogger.logEvent(i, threadId, false, selectedId, sessionId, PermissionChecker.instance.hasPermission(this.presenter.userSession, this.presenter.fragment.getContext()));
            // Recipients come from the item's users via PendingRecipient.fromUsers, and the thread
            // is opened with "inbox" as its source tag.
            DirectInboxController.openThread(this.presenter, threadId, PendingRecipient.fromUsers(item.getRecipientUsers()), 0, "inbox");
            return;
        }
        ErrorLogger.log("DirectInboxPresenter", "click listener called when fragment is not resumed");
    }

    @Override
    public final void cacheItem(String threadId, ThreadKey threadKey) {
        // A second call for the same threadId replaces the earlier key.
        this.presenter.threadKeyMap.put(threadId, threadKey);
    }

    @Override
    public final boolean onItemLongPress(int i, DirectItem item, RectF rectF) {
        // Each label is added in display order, and the list itself is handed to
        // ContextMenuListener. For example, with filters off, no replayable media, messageMuting
        // false and an unmuted item, the list is [delete, direct_mute_notifications].
        ArrayList arrayList = new ArrayList();
        // messageMuting chooses between "messages" and "notifications" wording for the mute
        // labels, and it alone adds the video-call mute entry.
        boolean messageMuting = MuteState.isMuted(this.presenter.fragment.getContext(), this.presenter.userSession, item);
        // The replay entry appears only for expiring media that has at least one replay stored
        // under replaySessionId.
        if (this.presenter.threadDelegate.isExpiringMedia(item) && this.presenter.threadStore.getReplays(item.getThread(), this.presenter.replaySessionId).size() > 0) {
            arrayList.add(this.presenter.fragment.getString(R.string.direct_replay_expiring_media));
        }
        if (this.presenter.filtersEnabled) {
            // Mark-as-unread is offered only for seen items that have a thread id.
            if (item.getThreadId() != null && item.isSeen()) {
                arrayList.add(this.presenter.fragment.getString(R.string.direct_mark_as_unread));
            }
            // A star state of 1 shows "unstar"; any other value shows "star".
            arrayList.add(item.getStarState() == 1 ? this.presenter.fragment.getString(R.string.direct_unstar) : this.presenter.fragment.getString(R.string.direct_star));
        }
        String muteLabel = messageMuting ? this.presenter.fragment.getString(R.string.direct_mute_messages) : this.presenter.fragment.getString(R.string.direct_mute_notifications);
        String unmuteLabel = messageMuting ? this.presenter.fragment.getString(R.string.direct_unmute_messages) : this.presenter.fragment.getString(R.string.direct_unmute_notifications);
        arrayList.add(this.presenter.fragment.getString(R.string.delete));
        arrayList.add(item.isMuted() ? unmuteLabel : muteLabel);
        if (messageMuting) {
            arrayList.add(item.isVideoCallMuted() ? this.presenter.fragment.getString(R.string.direct_ummute_video_call_notifications) : this.presenter.fragment.getString(R.string.direct_mute_video_call_notifications));
        }
        // The dialog can be dismissed with back or by touching outside it, in which case no item
        // is chosen.
        new DialogBuilder(this.presenter.fragment.getContext()).setItems((CharSequence[]) arrayList.toArray(new String[arrayList.size()]), new ContextMenuListener(this, arrayList, item, rectF, i)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
        return true;
    }

    @Override
    public final void updateAnchor(RectF rectF) {
        // exitBounds changes only while threadListView is ready; otherwise the previous bounds
        // stay.
        if (this.presenter.threadListView.isReady()) {
            this.presenter.exitBounds = rectF;
        }
    }

    @Override
    public final void onQueryChanged(String query) {
    }

    @Override
    public final boolean onQuerySubmit(String query) {
        return false;
    }

    @Override
    public final void onItemDismissed(DirectItem item) {
    }

    @Override
    public final void onItemAction(DirectItem item, RectF rectF, MediaLoadListener mediaLoadListener) {
        if (this.presenter.fragment.isResumed()) {
            this.presenter.releaseResources();
            // There are three paths: an eligible session defers to NuxGate with an
            // EligibilityCallback; a session that is not zero-rated opens the action at once; a
            // zero-rated session first shows ZeroRatingDialog.
            if (NuxGate.isEligible(this.presenter.userSession)) {
                EligibilityCallback eligibilityCallback = new EligibilityCallback(this, item, rectF, mediaLoadListener);
                NuxGate.run(this.presenter.userSession, this.presenter.fragment.getContext(), eligibilityCallback, EntryPoint.DIRECT);
            } else if (!ZeroRatingChecker.isZeroRated(this.presenter.userSession, EntryPoint.DIRECT)) {
                DirectInboxController.openItemAction(this.presenter, item, rectF, mediaLoadListener);
            } else {
                ProfileSettings profileSettings = ProfileSettings.get(this.presenter.userSession);
                // The stored count defaults to 0 when it has never been written, and it is passed
                // to ZeroRatingCallback along with profileSettings.
                int i = profileSettings.prefs.getInt("zero_rating_direct_video_nux_count", 0);
                ZeroRatingDialog.show(this.presenter.fragment.getContext(), null, false, new ZeroRatingCallback(this, profileSettings, i, item, rectF, mediaLoadListener), EntryPoint.DIRECT, CarrierInfoFactory.forSession(this.presenter.userSession).create());
            }
        } else {
            ErrorLogger.log("DirectInboxPresenter", "click listener called when fragment is not resumed");
        }
    }

    @Override
    public final boolean onInboxIconClick(DirectItem item) {
        // Starts a video call for the item's thread, tagged with the accessory-icon source.
        VideoCallStarter.startCall(this.presenter.fragment.getContext(), this.presenter.userSession, item, item.getThreadId(), this.presenter.fragment, "direct_inbox_accessory_icon");
        return true;
    }

    @Override
    public final boolean onReplyRequested(DirectItem item, RectF rectF) {
        DirectInboxController directInboxController = this.presenter;
        // A reply composer is built for the item's thread and opened as a quick reply anchored at
        // rectF.
        DirectInboxController.openQuickReply(directInboxController, ReplyComposer.create(directInboxController.fragment.getContext(), item, item.getThread().threadId, this.presenter.userSession), rectF, "reply_composer");
        return true;
    }
}
