/*
 * Rebuilds the thread-details menu when a thread loads. It always stores the thread on the details
 * fragment. If an empty-state view exists, it hides it and rebuilds the rows when the load is
 * forced, is the first load, or the recipient ids changed. The rows are the group name, mute
 * switches, members, one-on-one actions and the leave button; they replace the adapter's items,
 * are bound by type, and the adapter is notified. A failed load shows the error state.
 */
package app.ui;

import android.content.Context;

import com.dalnera.model.direct.DirectThreadKey;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class ThreadMenuLoader implements ThreadLoadListener {
    public final DirectThreadDetailsFragment fragment;
    public final boolean forceRefresh;

    public ThreadMenuLoader(DirectThreadDetailsFragment fragment, boolean forceRefresh) {
        this.fragment = fragment;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void onThreadLoaded(DirectThread thread) {
        // The thread is stored even when no rows are rebuilt, so later reads see the newest copy.
        this.fragment.thread = thread;
        // The group icon is created once and reused; it is recreated only when the recipients
        // change on a thread that is not ready.
        if (this.fragment.groupIcon == null) {
            this.fragment.groupIcon = DirectThreadDetailsFragment.createGroupIcon(this.fragment);
        }
        if (this.fragment.emptyStateView != null) {
            this.fragment.emptyStateView.setState(EmptyStateType.GONE);
            DirectThreadKey key = this.fragment.thread.getThreadKey();
            // Recipients count as changed only when an earlier key exists and the new key has
            // non-null recipient ids that differ from it. Example: last [a,b], new [a,c] is
            // changed; a null new list is not.
            boolean recipientsChanged = this.fragment.lastThreadKey != null && !(key.recipientIds == null || key.recipientIds.equals(this.fragment.lastThreadKey.recipientIds));
            // Rows are rebuilt when forced, on the first load, or when the recipients changed
            if (this.forceRefresh || this.fragment.lastThreadKey == null || recipientsChanged) {
                // Saved before building, so the next load compares against this key.
                this.fragment.lastThreadKey = key;
                if (recipientsChanged && !this.fragment.thread.isReady()) {
                    this.fragment.groupIcon = DirectThreadDetailsFragment.createGroupIcon(this.fragment);
                }
                ThreadMenuAdapter adapter = this.fragment.adapter;
                boolean isMuted = this.fragment.thread.isMuted();
                boolean hasVideoCall = this.fragment.thread.hasVideoCall();

                List<Object> list = new ArrayList<>();
                // Read-only screens get neither the group name row nor the mute switches.
                if (!this.fragment.readOnly) {
                    if (ThreadTitleUpdater.hasMultipleRecipients(this.fragment.thread)) {
                        // The group name row is reused across rebuilds and only its icon is
                        // refreshed, so text typed into it is not reset by a reload.
                        if (this.fragment.groupNameRow != null) {
                            this.fragment.groupNameRow.icon = this.fragment.groupIcon;
                        } else {
                            this.fragment.groupNameRow = new EditTextRowModel(this.fragment.getResources().getString(R.string.direct_group_name), this.fragment.groupIcon, this.fragment, this.fragment, null, false);
                            // The field starts with the group's title.
                            this.fragment.groupNameRow.text = this.fragment.thread.getThreadTitle();
                        }
                        list.add(this.fragment.groupNameRow);
                    }

                    boolean muteVideo = MuteChecker.isMuted(this.fragment.getContext(), this.fragment.session, this.fragment.thread);
                    // When MuteChecker returns true, this switch is labeled as muting messages and
                    // a video-call switch follows; otherwise it is labeled as muting
                    // notifications. Each switch shows the thread's current state.
                    list.add(new SwitchItem(muteVideo ? R.string.direct_mute_messages : R.string.direct_mute_notifications, isMuted, new MuteMessagesToggle(this.fragment)));
                    if (muteVideo) {
                        list.add(new SwitchItem(R.string.direct_mute_video_call_notifications, hasVideoCall, new MuteVideoCallToggle(this.fragment)));
                    }
                }

                List users = this.fragment.thread.getUsers();
                int size = users.size();
                // Members are editable only on screens that are not read-only, and only when the
                // thread has more than one user or is not canonical. Example: one user in a
                // canonical thread gives no add-member row and no leave row.
                boolean canEditMembers = !this.fragment.readOnly && (size > 1 || !this.fragment.thread.isCanonical());

                list.add(new SectionHeaderItem(R.string.direct_members));
                // AddMemberPolicy decides from the session and the current member count.
                if (canEditMembers && AddMemberPolicy.canAdd(this.fragment.session, size)) {
                    list.add(new ActionRowModel(R.string.direct_add_member_to_conversation, R.drawable.add_photo_plus, new AddMemberClickListener(this.fragment)));
                }
                // An empty user list shows the session's own user as the only member row.
                if (size == 0) {
                    list.add(this.fragment.session.getUser());
                } else {
                    for (User userModel : (List<User>) users) {
                        // An unknown follow status starts a load for that user, but the row is
                        // added right away, without waiting.
                        if (userModel.followStatus == FollowStatus.FollowStatusUnknown) {
                            FeedActionService.getInstance(this.fragment.session).loadFollowStatus(userModel);
                        }
                        list.add(userModel);
                    }
                }

                // A single other user gets a divider, an optional move-to-other row, a block or
                // unblock row chosen by isBlocked, and a user row.
                if (size == 1) {
                    User other = (User) users.get(0);
                    list.add(new HeaderItem());
                    if (this.fragment.thread.canMoveToOther()) {
                        list.add(new MenuRowItem(R.string.direct_valued_request_option_move_to_other, new ShareSheetHost(this.fragment)));
                    }
                    list.add(new MenuRowItem(other.isBlocked ? R.string.direct_unblock_user : R.string.direct_block_user, new BlockUserClickListener(this.fragment, other)));
                    list.add(DirectThreadDetailsFragment.createUserRow(this.fragment, other));
                }

                UserSession userSession = this.fragment.session;
                Context context = this.fragment.getContext();
                String ownerId = this.fragment.thread.getOwnerId();

                // A non-null owner id that passes the permission check hides the leave rows below.
                boolean isLeadRequest = ownerId != null && PermissionChecker.instance.isAllowed(userSession, context, ownerId);

                if (canEditMembers && this.fragment.canLeave && !isLeadRequest) {
                    list.add(new ButtonRowModel(R.string.direct_leave_conversation, new LeaveConversationClickListener(this.fragment)));
                    list.add(new TextRowModel(this.fragment.getResources().getString(R.string.direct_leave_conversation_explanation)));
                }
                // Old items are replaced entirely, so no row from an earlier build remains;
                // rebuild runs before the binding pass.
                adapter.items.clear();
                adapter.items.addAll(list);
                adapter.rebuild();
                int count = adapter.items.size();
                // Each item is bound with the style for its class, and User rows also add their id
                // to userIds. An item of any other class is kept but not bound.
                for (int i = 0; i < count; i++) {
                    Object item = adapter.items.get(i);
                    if (item instanceof SectionHeaderItem) {
                        adapter.bindWithData((SectionHeaderItem) item, adapter.sectionHeaderStyle, adapter.sectionHeaderSpacing);
                    } else if (item instanceof HeaderItem) {
                        adapter.bind((HeaderItem) item, adapter.dividerStyle);
                    } else if (item instanceof TextRowModel) {
                        adapter.bind((TextRowModel) item, adapter.textStyle);
                    } else if (item instanceof SwitchItem) {
                        adapter.bind((SwitchItem) item, adapter.switchStyle);
                    } else if (item instanceof ButtonRowModel) {
                        adapter.bind((ButtonRowModel) item, adapter.buttonStyle);
                    } else if (item instanceof User) {
                        User model = (User) item;
                        adapter.bind(model, adapter.userStyle);
                        adapter.userIds.add(model.getId());
                    } else if (item instanceof EditTextRowModel) {
                        adapter.bind((EditTextRowModel) item, adapter.editTextStyle);
                    } else if (item instanceof ActionRowModel) {
                        adapter.bind((ActionRowModel) item, adapter.actionRowStyle);
                    } else if (item instanceof MenuRowItem) {
                        // First and last are judged within the run of adjacent menu rows.
                        boolean isFirst = i == 0 || !(adapter.items.get(i - 1) instanceof MenuRowItem);
                        // Example: adjacent MenuRowItems at indexes 4 and 5, with non-menu rows on
                        // both sides, get first/not-last and not-first/last. A lone menu row is
                        // both first and last.
                        boolean isLast = i == adapter.items.size() - 1 || !(adapter.items.get(i + 1) instanceof MenuRowItem);
                        adapter.bindWithData((MenuRowItem) item, new MenuRowPosition(isFirst, isLast, false), adapter.menuItemStyle);
                    }
                }
                // Observers are notified only after every row is bound, and the fragment's rows
                // are refreshed afterwards.
                adapter.notifyUpdated();
                DirectThreadDetailsFragment.refreshRows(this.fragment);
            }
        }
    }

    @Override
    public final void onLoadFailed() {
        // A failed load leaves the current rows in place and shows the error state, if the view
        // exists.
        if (this.fragment.emptyStateView != null) {
            this.fragment.emptyStateView.setState(EmptyStateType.ERROR);
        }
    }
}
