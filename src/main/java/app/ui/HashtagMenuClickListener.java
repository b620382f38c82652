/*
 * Opens an options dialog titled with the hashtag name, with a share item and a report item, and
 * hands the tapped index to HashtagOptionsClickListener. The click's work is bracketed by
 * PerfTracer begin and end calls.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class HashtagMenuClickListener implements View.OnClickListener {
    public final HashtagDialogState dialogState;

    public HashtagMenuClickListener(HashtagDialogState hashtagDialogState) {
        this.dialogState = hashtagDialogState;
    }

    @Override
    public final void onClick(View view) {
        int startEvent = PerfTracer.beginClick(this, 976246706);
        // Item order is a contract: index 0 is share and index 1 is the report item, and
        // HashtagOptionsClickListener branches on exactly these indexes.
        CharSequence[] charSequenceArr = {this.dialogState.context.getString(ActionBarButtonType.SHARE.getLabelResId()), HashtagDialogState.formatLabel(this.dialogState, this.dialogState.context.getString(R.string.report_hashtag_mark_as_inappropriate))};
        HashtagDialogState hashtagDialogState = this.dialogState;
        new DialogBuilder(hashtagDialogState.context).setTitle(hashtagDialogState.hashtagName).setTitleStyle(R.style.DialogTitleText).setItems(charSequenceArr, new HashtagOptionsClickListener(this)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
        PerfTracer.endClick(this, -1573698854, startEvent);
    }
}
