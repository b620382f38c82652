package app.ui;

import android.app.Activity;

import com.dalnera.pendingmedia.model.BrandedContentTag;

// What an edit of a story item's paid-partnership tag needs: the screen, the session, its managers, the media, its tag before the edit and the new tag.
public final class BrandedContentEditHelper {
    public final Activity context;
    public final UserSession session;
    public final FragmentManagerCompat fragmentManager;
    public final ComposerCallbacks loaderManager;
    public final Media media;
    public final BrandedContentTag editState;
    public BrandedContentTag tag;

    public BrandedContentEditHelper(Activity context, UserSession session, FragmentManagerCompat fragmentManager, ComposerCallbacks loaderManager, Media media) {
        this.context = context;
        this.session = session;
        this.fragmentManager = fragmentManager;
        this.loaderManager = loaderManager;
        this.media = media;
        this.editState = media.branding;
    }
}
