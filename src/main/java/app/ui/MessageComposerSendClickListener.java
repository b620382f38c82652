package app.ui;

import android.view.View;

import com.dalnera.reels.fragment.ReelViewerFragment;

// The story viewer's reply send button: sends the typed reply to the item it was opened for, then clears the field.
public final class MessageComposerSendClickListener implements View.OnClickListener {
    public final ReelViewerFragment fragment;
    public final ReelItem item;
    public final ReelGroup reelItemModel;

    public MessageComposerSendClickListener(ReelViewerFragment fragment, ReelItem item, ReelGroup reelItemModel) {
        this.fragment = fragment;
        this.item = item;
        this.reelItemModel = reelItemModel;
    }

    @Override
    public void onClick(View view) {
        String text = this.fragment.mMessageComposerText.getText().toString().trim();
        ReelViewerFragment.sendReplyMessage(this.fragment, this.item, new ReplyMessage(text, null), this.fragment.currentReel);
        this.fragment.mMessageComposerText.setText("");
        ViewUtils.hideKeyboard(this.fragment.mMessageComposerText);
    }
}
