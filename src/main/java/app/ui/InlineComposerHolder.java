/*
 * Holds the inline comment composer of a feed row, whose views live behind a ViewStub. The
 * view-only constructor inflates the stub at once. The constructor that takes a session and
 * composer parts only finds the stub and leaves inflation to ensureComposerInflated, which also
 * attaches listeners through InlineComposerBinder. show and setAlpha inflate on demand, but only
 * when the bound item state is set and flagged.
 */
package app.ui;

import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.textview.ComposerAutoCompleteTextView;

import info.greensoft.igplus.R;

public final class InlineComposerHolder implements ComposerVisibility {
    public ViewGroup composerRoot;
    public CircularImageView avatar;
    public ComposerAutoCompleteTextView composerEdit;
    public TextView postButton;
    public View underline;
    public EventListener mentionsHelper;
    public boolean collapsed;
    public int pendingCount;
    public FeedItem feedItem;
    public CarouselState itemState;
    public ComposerHeaderView composerHeader;
    public ViewStub composerStub;
    public int lineCount;
    public TextWatcher textWatcher;
    public ComposerDetachCallback detachCallback;
    private UserSession userSession;
    private ComposerConfig composerConfig;
    private ComposerCallbacks composerCallbacks;
    private ComposerDataSource composerDataSource;
    private ComposerSettings composerSettings;

    public InlineComposerHolder(View view) {
        this.collapsed = false;
        composerStub = (ViewStub) view.findViewById(R.id.row_feed_inline_composer_stub);
        inflateComposer();
    }

    public InlineComposerHolder(View container, UserSession userSession,
                                ComposerConfig composerConfig, ComposerCallbacks composerCallbacks,
                                ComposerDataSource composerDataSource, ComposerSettings composerSettings) {
        this.collapsed = false;
        this.composerStub = (ViewStub) container.findViewById(R.id.row_feed_inline_composer_stub);
        this.userSession = userSession;
        this.composerConfig = composerConfig;
        this.composerCallbacks = composerCallbacks;
        this.composerDataSource = composerDataSource;
        this.composerSettings = composerSettings;
    }

    public final void ensureComposerInflated() {
        // composerRoot doubles as the inflated flag; a holder from the view-only constructor is
        // already inflated, so this returns at once and attaches no listeners.
        if (composerRoot != null) return;
        inflateComposer();
        InlineComposerBinder.attachListeners(this, userSession, composerConfig, composerCallbacks,
                composerDataSource, composerSettings);
    }

    private void inflateComposer() {
        // ViewStub.inflate replaces the stub and cannot run twice, so this runs at most once per
        // holder: directly from the view-only constructor, or behind the null check.
        composerRoot = (ViewGroup) composerStub.inflate();
        avatar = (CircularImageView) composerRoot.findViewById(R.id.inline_composer_avatar);
        composerEdit =
                (ComposerAutoCompleteTextView) composerRoot.findViewById(R.id.inline_composer_edittext);
        postButton = (TextView) composerRoot.findViewById(R.id.inline_composer_post_button);
        underline = composerRoot.findViewById(R.id.inline_composer_underline);
    }

    @Override
    public final void show() {
        // With no item state, or one that is not flagged, nothing is inflated or shown.
        if (itemState == null || !itemState.flagged) return;
        ensureComposerInflated();
        composerRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setAlpha(float alpha) {
        // Uses the same guard as show, so an alpha change never inflates the composer for an
        // unflagged item.
        if (itemState == null || !itemState.flagged) return;
        ensureComposerInflated();
        composerRoot.setAlpha(alpha);
    }

    /**
     * Reset leaves the composer's views as they are.
     */
    @Override
    public final void onReset() {

    }
}
