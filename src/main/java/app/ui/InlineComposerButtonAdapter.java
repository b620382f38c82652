/*
 * Renders a single-type row that shows the current user's avatar and a reply prompt naming the
 * author of the given comment in bold. Tapping the row hands the comment to
 * InlineComposerClickListener along with the shared helper.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

/**
 * Row with the "reply to" button of the inline composer.
 */
public final class InlineComposerButtonAdapter extends BaseRowAdapter {
    private final InlineComposerHelper composerHelper;

    public InlineComposerButtonAdapter(Context context, UserSession session, CommentThreadFragment fragment) {
        this.composerHelper = new InlineComposerHelper(context, session, fragment);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, Object obj, Object obj1) {
        if (view == null) {
            view = LayoutInflater.from(this.composerHelper.context).inflate(R.layout.row_inline_composer_button, parent, false);
            UserSession session = this.composerHelper.session;
            InlineComposerButtonHolder newHolder = new InlineComposerButtonHolder(view);
            // The avatar is set only at inflation, since every row shows the same current user.
            newHolder.avatar.setUrl(session.getCurrentUser().getAvatarUrl());
            view.setTag(newHolder);
        }
        Comment comment = (Comment) obj;

        InlineComposerHelper helper = this.composerHelper;
        InlineComposerButtonHolder holder = (InlineComposerButtonHolder) view.getTag();
        String username = comment.getUser().getUsername();
        String replyToString = helper.context.getResources().getString(R.string.reply_to, username);
        // Fetching the template without arguments returns it raw, so the placeholder's index
        // equals the length of the text before the username. Example: a template "Reply to %1$s"
        // gives 9, and the username "ana" is bold from 9 to 12. This assumes the placeholder is
        // present and nothing before it changes length when formatted.
        int prefixTextLength = helper.context.getResources().getString(R.string.reply_to).indexOf("%1$s");

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(replyToString);
        int usernameStart = prefixTextLength;
        int usernameEnd = prefixTextLength + username.length();
        spannableBuilder.setSpan(new StyleSpan(Typeface.BOLD), usernameStart, usernameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.label.setText(spannableBuilder);
        holder.container.setOnClickListener(new InlineComposerClickListener(helper, comment));

        return view;
    }

    @Override
    public final void bindItem(RowViewHolder rowViewHolder, Object data, Object data2) {
        rowViewHolder.bind(0, (Comment) data, (Void) data2);
    }
}
