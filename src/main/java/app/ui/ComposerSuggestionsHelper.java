package app.ui;

import android.content.Context;
import android.text.Editable;
import android.view.View;

// The second comment composer's mention button: once mentions are on, a tap starts an @mention at the cursor, which the
// composer's suggestions complete with the people of the post.
public final class ComposerSuggestionsHelper implements View.OnClickListener {
    public final Context context;
    public final ResourceProvider resourceProvider;
    public final UserSession session;
    public final CommentComposerHolder holder;
    // The room the composer gives its suggestions, as its controller sets it (null: the list's own).
    public CommentStateListener layoutMode;

    public ComposerSuggestionsHelper(Context context, ResourceProvider resourceProvider, UserSession session, CommentComposerHolder holder) {
        this.context = context;
        this.resourceProvider = resourceProvider;
        this.session = session;
        this.holder = holder;
    }

    public void setListener(CommentStateListener layoutMode) {
        this.layoutMode = layoutMode;
        this.holder.mentionButton.setVisibility(View.VISIBLE);
        this.holder.mentionButton.setContentDescription(this.resourceProvider.getResources().getString(info.greensoft.igplus.R.string.mention_button));
        this.holder.mentionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Editable text = this.holder.editText.getText();
        int at = Math.max(this.holder.editText.getSelectionStart(), 0);
        String mention = at > 0 && text.charAt(at - 1) != ' ' ? " @" : "@";
        text.insert(at, mention);
        this.holder.editText.requestFocus();
    }
}
