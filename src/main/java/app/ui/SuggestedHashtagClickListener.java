package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import info.greensoft.igplus.R;

// The options button of a suggested hashtags carousel: a menu whose Hide takes the carousel out of the feed.
public final class SuggestedHashtagClickListener implements View.OnClickListener {
    public final FeedActionHandler actionHandler;
    public final MediaItemSource source;
    public final SectionState sectionState;

    public SuggestedHashtagClickListener(FeedActionHandler actionHandler, MediaItemSource source, SectionState sectionState) {
        this.actionHandler = actionHandler;
        this.source = source;
        this.sectionState = sectionState;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        CharSequence[] items = {context.getString(R.string.hide)};
        new DialogBuilder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SuggestedHashtagClickListener.this.source.dismissed = true;
                SuggestedHashtagClickListener.this.sectionState.needsRebind = true;
                EventBus.instructionBus.post(new RefreshEvent());
            }
        }).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
    }
}
