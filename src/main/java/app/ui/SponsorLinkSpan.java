package app.ui;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/** The sponsor's name in a shared story's header in the media viewer, set in bold. */
public final class SponsorLinkSpan extends StyleSpan {
    public SponsorLinkSpan() {
        super(Typeface.BOLD);
    }
}
