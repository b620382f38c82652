/*
 * Inflates the feed_unit_row layout and stores a FeedUnitRow as the view's tag, holding the six
 * child views so binding does not look them up again. bind fills them from one unit's data and
 * hides each part that has nothing to show.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.feed.widget.IgProgressImageView;

import info.greensoft.igplus.R;

// The views of a plain feed unit (banner, prompt, poll, ad, end of feed): title, close, subtitle, picture, options and button.
public final class FeedUnitRow {
    public final TextView title;
    public final TextView close;
    public final TextView subtitle;
    public final IgProgressImageView image;
    public final LinearLayout options;
    public final TextView button;

    /**
     * Only create builds a holder, so each holder belongs to the view its children were found in.
     */
    private FeedUnitRow(View view) {
        this.title = (TextView) view.findViewById(R.id.feed_unit_title);
        this.close = (TextView) view.findViewById(R.id.feed_unit_close);
        this.subtitle = (TextView) view.findViewById(R.id.feed_unit_subtitle);
        this.image = (IgProgressImageView) view.findViewById(R.id.feed_unit_image);
        this.options = (LinearLayout) view.findViewById(R.id.feed_unit_options);
        this.button = (TextView) view.findViewById(R.id.feed_unit_button);
    }

    public static View create(Context context, ViewGroup parent) {
        // The parent only supplies layout parameters here, because the view is not attached.
        // Callers read the holder back from the view's tag.
        View view = LayoutInflater.from(context).inflate(R.layout.feed_unit_row, parent, false);
        view.setTag(new FeedUnitRow(view));
        return view;
    }

    public final void bind(CharSequence title, CharSequence subtitle, String imageUrl, CharSequence buttonText,
                           View.OnClickListener buttonListener, View.OnClickListener closeListener) {
        setText(this.title, title);
        setText(this.subtitle, subtitle);
        setText(this.button, buttonText);
        this.button.setOnClickListener(buttonListener);
        // A null close listener hides the close button, so a unit that cannot be dismissed shows
        // none.
        this.close.setVisibility(closeListener != null ? View.VISIBLE : View.GONE);
        this.close.setOnClickListener(closeListener);
        // Options are cleared on every bind so a reused row drops another unit's option views, and
        // bind adds none back.
        this.options.removeAllViews();
        // A null URL hides the image, so a reused row does not keep the previous unit's picture.
        if (imageUrl != null) {
            this.image.setVisibility(View.VISIBLE);
            this.image.setUrl(imageUrl);
        } else {
            this.image.setVisibility(View.GONE);
        }
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        // Null and empty text both collapse the view. For example, a title of "Hi" and a subtitle
        // of "" show the title and set the subtitle to GONE, so it takes no space.
        view.setVisibility(text != null && text.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
