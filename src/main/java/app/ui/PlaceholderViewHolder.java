/*
 * Binds a placeholder direct message into a title and a body text view, optionally turning
 * mentions and hashtags in the body into links, and remembers the first mentioned username so a
 * later tap can open that user's profile.
 */
package app.ui;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;

import info.greensoft.igplus.R;

public class PlaceholderViewHolder extends BaseMessageViewHolder {
    private String mentionedUsername;
    private TextView titleView;
    private TextView textView;

    public PlaceholderViewHolder(View itemView, DirectThreadHost host, UserSession session, AnalyticsModule module) {
        super(itemView, host, session, module);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.textView = (TextView) itemView.findViewById(R.id.text);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.message_content_placeholder;
    }

    @Override
    public final void bindContent(MessageItem item) {
        updateSenderAvatar(item);
        PlaceholderContent content = (PlaceholderContent) item.message.content;
        if (!TextUtils.isEmpty(content.title)) {
            this.titleView.setText(content.title);
        } else {
            this.titleView.setText(null);
        }
        String body = content.body;
        // Reset on every bind so a recycled holder never keeps the username of a previously bound
        // message; it stays null when links are off or no mention is found.
        this.mentionedUsername = null;
        if (content.formatLinks) {
            CharSequence formatted = new CaptionBuilder(new SpannableStringBuilder(body)).withMentionLinks(this.threadHost).withHashtagLinks(this.threadHost).build();
            this.textView.setText(formatted);
            // Matching runs on the text as it was set in the view, and only the first match is
            // kept, so a body with two mentions opens the first one.
            Matcher matcher = PatternHolder.matchMention(this.textView.getText().toString());
            if (matcher.find()) {
                // drop the leading marker character of the matched link
                this.mentionedUsername = matcher.group(1).substring(1);
                return;
            }
            return;
        }
        this.textView.setText(body);
    }

    @Override
    public final boolean canReact(MessageItem item) {
        if (MessageClickHandler.handleClick(item, this.threadHost)) {
            return true;
        }
        // Reached only when the shared click handler did not consume the tap; without a remembered
        // mention the tap is reported as not handled.
        if (TextUtils.isEmpty(this.mentionedUsername)) {
            return false;
        }
        this.threadHost.openUserProfile(this.mentionedUsername, null, null);
        return true;
    }
}
