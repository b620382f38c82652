/*
 * Lists user candidates for @-mention tagging and tracks the mentions in the text. The adapter
 * registers itself with its RecipientSearchResult, whose onDataChanged replaces the candidate list
 * and refreshes the list. As a TextWatcher it rebuilds mentionedItems after each edit, dropping
 * any MentionSpan whose text no longer matches its user's username. getMentionQuery returns the
 * part after '@' in the word at the cursor, unless ten mentions already exist.
 */
package app.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class TaggingAdapter extends RecyclerAdapter implements SectionedAdapterHost, TextWatcher {

    public final RecipientSearchResult dataSource;
    /**
     * Maps each user id to a long, used as the row's stable item id.
     */
    private final StableIdGenerator idMapper = new StableIdGenerator();
    public final TaggingCallback listener;
    public List candidates = new ArrayList();
    private List mentionedItems = new ArrayList();

    public TaggingAdapter(RecipientSearchResult dataSource, TaggingCallback taggingCallback) {
        listener = taggingCallback;
        this.dataSource = dataSource;
        dataSource.addListener(this);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The list is rebuilt from scratch on every edit, so deleting a mention's text also drops
        // that user.
        mentionedItems.clear();
        for (MentionSpan mentionSpan : SpanHelper.getSpans(editable, MentionSpan.class)) {
            int spanStart = editable.getSpanStart(mentionSpan);
            int spanEnd = editable.getSpanEnd(mentionSpan);
            User user = mentionSpan.user;
            // The compared text starts one character after the span start, so the span's first
            // character is left out of the match.
            if (UsernameMatcher.matches(user.getUsername(), (Spanned) editable.subSequence(spanStart + 1, spanEnd))) {
                mentionedItems.add(user);
            } else {
                // A mention whose text was edited away from the username loses its span and
                // becomes plain text.
                editable.removeSpan(mentionSpan);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onDataChanged(RecipientSearchResult recipientSearchResult) {
        // The whole list is replaced and the view refreshed; no per-item change is reported.
        candidates = (List) recipientSearchResult.getRecipients();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return candidates.size();
    }

    @Override
    public final long getItemId(int i) {
        return idMapper.generate(((User) candidates.get(i)).getId());
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reel_tagging, parent, false);
        TaggingViewHolder taggingViewHolder = new TaggingViewHolder(viewInflate);
        taggingViewHolder.avatar = (IgImageView) viewInflate.findViewById(R.id.reel_tagging_profile_view);
        taggingViewHolder.nameView = (TextView) viewInflate.findViewById(R.id.reel_tagging_name_view);
        // Clicks on the avatar go to a TaggingImageCallback that holds this adapter and the
        // holder.
        AvatarViewBuilder avatarViewBuilder = new AvatarViewBuilder(taggingViewHolder.itemView);
        avatarViewBuilder.clickable = true;
        avatarViewBuilder.listener = new TaggingImageCallback(this, taggingViewHolder);
        taggingViewHolder.avatarBinding = avatarViewBuilder.build();
        return taggingViewHolder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int index) {
        TaggingViewHolder taggingViewHolder = (TaggingViewHolder) viewHolder;
        User user = (User) candidates.get(index);
        taggingViewHolder.avatar.setUrl(user.getProfilePicUrl());
        taggingViewHolder.nameView.setText(user.getUsername());
        // The holder keeps the bound user so that code holding the holder can tell which candidate
        // it shows.
        taggingViewHolder.user = user;
    }

    @Override
    public final void onViewRecycled(BaseViewHolder viewHolder) {
        TaggingViewHolder taggingViewHolder = (TaggingViewHolder) viewHolder;
        super.onViewRecycled(taggingViewHolder);
        // Releases the avatar binding after the base class has handled the recycle.
        taggingViewHolder.avatarBinding.release();
    }

    public static CharSequence getMentionQuery(TaggingAdapter imageMentionTextWatcher, Editable editable) {
        // At ten or more mentions the query is always empty.
        if (imageMentionTextWatcher.mentionedItems.size() < 10) {
            // For example, with text "hi @jo" and the cursor at 6, the scan starts at 5, walks
            // back over 'o' and 'j', finds '@' at 3 and returns "jo". A space reached before any
            // '@', or a cursor at 0, gives "".
            int selectionEnd = Selection.getSelectionEnd(editable) - 1;
            int index = selectionEnd;
            while (index >= 0 && editable.charAt(index) != ' ') {
                if (editable.charAt(index) == '@') {
                    return editable.subSequence(index + 1, selectionEnd + 1);
                }
                index--;
            }
        }
        return "";
    }
}
