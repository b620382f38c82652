/*
 * Handles a choice in the hashtag options dialog, reading all data from the parent listener's
 * HashtagDialogState. Index 0 logs an event carrying the hashtag name, then builds a fragment for
 * the hashtag id with MessageType.HASHTAG and shows it in a bottom sheet. Index 1 opens a second
 * dialog with two report reasons, handled by HashtagReportClickListener.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

public final class HashtagOptionsClickListener implements DialogInterface.OnClickListener {
    public final HashtagMenuClickListener parentListener;

    public HashtagOptionsClickListener(HashtagMenuClickListener hashtagMenuClickListener) {
        this.parentListener = hashtagMenuClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Indexes follow the item order built in HashtagMenuClickListener.onClick; any other
        // value, such as a negative index from a non-item button, does nothing.
        if (i == 0) {
            HashtagDialogState hashtagDialogState = this.parentListener.dialogState;
            Context context = hashtagDialogState.context;
            AnalyticsModule moduleProvider = hashtagDialogState.moduleProvider;
            Hashtag hashtag = hashtagDialogState.hashtag;
            String hashtagName = hashtagDialogState.hashtagName;
            UserSession userSession = hashtagDialogState.userSession;
            AccessibilityAnnouncer.createEvent(moduleProvider).put("hashtag", hashtagName).log();
            // The event is logged before the fragment is built and shown, so it is recorded even
            // if showing the sheet fails.
            BaseFragment create = FacepileFactory.sInstance.getProvider().create(userSession, hashtag.id, MessageType.HASHTAG, moduleProvider).build();
            FragmentBottomSheet.getInstance(context).show(create);
        } else if (i == 1) {
            HashtagDialogState hashtagDialogState2 = this.parentListener.dialogState;
            // Reason order matters: index 0 reports the hashtag itself and index 1 its posts,
            // which HashtagReportClickListener maps to event names.
            CharSequence[] charSequenceArr = {HashtagDialogState.formatLabel(hashtagDialogState2, hashtagDialogState2.context.getString(R.string.report_hashtag_is_inappropriate)), HashtagDialogState.formatLabel(hashtagDialogState2, hashtagDialogState2.context.getString(R.string.report_hashtag_posts_are_inappropriate))};
            new DialogBuilder(hashtagDialogState2.context).setTitle(hashtagDialogState2.hashtagName).setTitleStyle(R.style.DialogTitleText).setItems(charSequenceArr, new HashtagReportClickListener(hashtagDialogState2)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
        }
    }
}
