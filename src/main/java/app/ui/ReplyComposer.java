package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.pendingmedia.model.PendingRecipient;
import com.dalnera.ui.widget.textview.ComposerAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

// The text field and send button of a quick reply, and the reply target of an inbox thread's quick reply.
public final class ReplyComposer {
    public final Context context;
    public final DirectReplyModalFragment fragment;
    public ComposerAutoCompleteTextView editText;
    public View sendButton;

    public ReplyComposer(Context context, DirectReplyModalFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public String getText() {
        return this.editText == null || this.editText.getText() == null ? "" : this.editText.getText().toString();
    }

    public void clear() {
        if (this.editText != null) {
            this.editText.setText("");
        }
        updateSendButton(this);
    }

    // Sending is possible only with some text that is not all blank.
    public static void updateSendButton(ReplyComposer composer) {
        if (composer.sendButton != null) {
            composer.sendButton.setEnabled(!TextUtils.isEmpty(composer.getText().trim()));
        }
    }

    // The target of a quick reply to an inbox thread: its members, its key and its title.
    public static DirectVisualMessageReplyViewModel create(Context context, DirectItem item, String threadId, UserSession session) {
        List<PendingRecipient> recipients = new ArrayList<>();
        String picUrl = null;
        for (Object user : item.getUsers()) {
            recipients.add(new PendingRecipient((User) user));
            if (picUrl == null) {
                picUrl = ((User) user).getProfilePicUrl();
            }
        }
        DirectShareTarget target = new DirectShareTarget(recipients, item.getThreadKey(), item.getThreadTitle(), true);
        return new DirectVisualMessageReplyViewModel(target, item.getThreadTitle(), picUrl, threadId, false, null);
    }
}
