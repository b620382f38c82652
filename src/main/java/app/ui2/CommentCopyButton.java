/*
 * Sets up the copy button under a comment. The label comes from a localized string, and the button
 * is visible only when comment copying is enabled in AppSettings. A click copies the comment's
 * text to the clipboard and shows a toast, unless TrialManager denies access, in which case the
 * trial prompt is shown instead.
 */
package app.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class CommentCopyButton {
    public static void bindCopyButton(final TextView comment, final TextView button)  {
        final String copy = StringResolver.getLocalizedString("ir_comment_copy", null);
        button.setText(copy);
        // Visibility is decided once, at bind time, so a later settings change affects only
        // buttons bound afterwards.
        button.setVisibility(AppSettings.isCopyCommentEnabled() ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (!TrialManager.isAccessAllowed()) {
                        TrialManager.showTrialPromptFromContext(comment.getContext());

                    } else {
                        ClipboardManager clipboard = (ClipboardManager)button.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The text is read at click time, so the clip holds whatever the comment
                        // view shows then. "comment" is only the clip's label.
                        ClipData clip = ClipData.newPlainText("comment", comment.getText());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(button.getContext(), StringResolver.getString("ir_comment_copied"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    Log.e("instaroyal", ex.getMessage(), ex);
                }
            }
        });
    }
}
