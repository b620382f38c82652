/*
 * Holds the text views of one feed item row. The footer, location and school views start as
 * ViewStubs, and each accessor inflates its stub once and caches the view so later calls reuse it.
 * The raw fields stay null until their accessor runs.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.feed.ui.text.LinkTextView;

import info.greensoft.igplus.R;

public final class FeedItemTextViews {
    public LinkTextView captionView;
    public View contextView;
    public View containerView;
    public TextView footerTextView;
    public ViewStub footerStub;
    public TextView locationTextView;
    public ViewStub locationStub;
    public TextView schoolTextView;
    public ViewStub schoolStub;
    public TextView tagView;
    public TextView timestampView;
    public TextView commentCountView;
    public TextView hashtagView;
    public TextView infoTextView;

    // Stubs are inflated lazily on first access.
    public final TextView footerTextView() {
        if (this.footerTextView == null) {
            // A ViewStub can be inflated only once, so the cached field must be set here and
            // reused afterwards.
            this.footerTextView = (TextView) this.footerStub.inflate();
        }
        return this.footerTextView;
    }

    public final TextView locationTextView() {
        if (this.locationTextView == null) {
            this.locationTextView = (TextView) this.locationStub.inflate();
        }
        return this.locationTextView;
    }

    public final TextView schoolTextView() {
        if (this.schoolTextView == null) {
            this.schoolTextView = (TextView) this.schoolStub.inflate();
            // The blue color is applied only at inflation. contextView must be set by then, since
            // it supplies the Context.
            this.schoolTextView.setTextColor(ColorResources.getColor(this.contextView.getContext(), R.color.blue_8));
        }
        return this.schoolTextView;
    }
}
