/*
 * Binds one hashtag suggestion row. The constructor finds the row's text view and makes the row
 * its own click listener. A tap writes the bound hashtag into the owning sticker controller's
 * editor, then resets that controller's suggestions.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.dalnera.model.hashtag.Hashtag;

import info.greensoft.igplus.R;

import java.util.Locale;

/** A hashtag suggestion: a tap puts the tag in the hashtag sticker's field. */
public final class HashtagViewHolder extends BaseViewHolder implements View.OnClickListener {
    public final TextView textView;
    public final ViewAnimator animator;
    private final HashtagStickerController owner;
    /**
     * Set when the row is bound; while it is null, taps do nothing.
     */
    public Hashtag hashtag;

    public HashtagViewHolder(View view, HashtagStickerController owner) {
        super(view);
        this.owner = owner;
        this.textView = (TextView) view.findViewById(R.id.hashtag_suggestion_text);
        this.animator = ViewAnimator.of(view);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A tap is ignored if no hashtag is bound or the controller has no editor yet.
        if (this.hashtag != null && this.owner.editText != null) {
            // The name is upper-cased in the device locale, so a tag named "food" becomes "#FOOD".
            HashtagStickerController.setEditorText(this.owner, "#" + this.hashtag.name.toUpperCase(Locale.getDefault()));
            this.owner.resetSuggestions(true);
        }
    }
}
