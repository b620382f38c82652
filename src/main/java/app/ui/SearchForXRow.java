/*
 * Builds and binds a "search for" row. createView inflates the row, forces its container visible
 * and caches the child views in a holder tag. bind sets the text, tints both the text and the
 * glyph with one colour, shows or hides the spinner, and wires the click.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class SearchForXRow {
    public static void bind(final SearchForXViewHolder searchForXViewHolder, final String text, final int textColor, final boolean showSpinner, final SearchForXCallback onClickListener) {
        searchForXViewHolder.text.setText(text);
        searchForXViewHolder.text.setTextColor(textColor);
        searchForXViewHolder.glyph.setColorFilter(textColor);
        final View spinner = searchForXViewHolder.spinner;
        int visibility;
        if (showSpinner) {
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden spinner takes no space.
            visibility = 0;
        } else {
            visibility = 8;
        }
        spinner.setVisibility(visibility);
        // With a null callback, no listener is set, so a listener from an earlier bind stays on a
        // reused row.
        if (onClickListener != null) {
            searchForXViewHolder.container.setOnClickListener(new SearchForXClickListener(onClickListener));
        }
    }

    public static View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final View inflate = layoutInflater.inflate(R.layout.row_search_for_x, viewGroup, false);
        final SearchForXViewHolder tag = new SearchForXViewHolder();
        (tag.container = (ViewGroup) inflate.findViewById(R.id.row_search_for_x_container)).setVisibility(View.VISIBLE);
        tag.text = (TextView) inflate.findViewById(R.id.row_search_for_x_textview);
        tag.spinner = inflate.findViewById(R.id.search_loading_spinner);
        tag.glyph = (ImageView) inflate.findViewById(R.id.search_glyph);
        inflate.setTag(tag);
        return inflate;
    }
}
