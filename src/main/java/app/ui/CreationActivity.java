package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalnera.base.activity.BaseFragmentActivity;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.MediaSession;
import com.dalnera.creation.base.PhotoSession;
import com.dalnera.creation.base.ui.mediaeditactionbar.MediaEditActionBar;
import com.dalnera.creation.state.CreationState;
import com.dalnera.filterkit.filter.IgFilterGroup;
import com.dalnera.pendingmedia.store.PendingMediaStore;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The post creation flow: a photo or video picked in the gallery, edited, then shared to one's followers. The flow's
 * steps stand on a stack (CreationState with each step's data); each change goes out on CreationEventBus, where
 * CreationStateController shows the step's screen.
 */
public class CreationActivity extends BaseFragmentActivity
        implements ActionBarHost, AnalyticsActivity, CreationHost, EditorHost, EditCallback, CallbacksHost, EventListener {
    private static final EnumSet<CreationState> SIDE_STEPS = EnumSet.of(CreationState.ADJUST, CreationState.THUMBNAIL_VIEW,
            CreationState.LOCATION_TAG, CreationState.ADVANCED_SETTINGS, CreationState.CROP, CreationState.MANAGE, CreationState.MANAGE_DRAFTS);
    public final CreationSession creationSession = new CreationSession();
    public final List<CreationStateEvent.Entry> stateStack = new ArrayList<>();
    // Each picked item (its file and size) and, for a photo, the renderer that draws it, by the item's media key.
    public MediaLoader mediaLoader;
    private final Map<String, FilterRenderer> renderers = new HashMap<>();
    public UserSession session;
    public String caption;
    // The draft the flow goes on with, if one was opened from the drafts.
    public String draftId;
    // The gallery's Select Multiple: picks gather into an album instead of going on to the editor.
    public boolean selectMultiple;
    private final EventBus bus = new EventBus();
    private CreationStateController controller;
    private ActionBarHelper actionBarHelper;
    private MediaEditActionBar mediaEditActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = SessionFactory.fromBundle(getIntent().getExtras());
        if (this.session == null) {
            this.session = SignedInAccount.restore(this);
        }
        this.mediaLoader = new MediaLoader(null, null, this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The action bar; AlbumStripController hides its actions while an item is dragged.
        FrameLayout bar = new FrameLayout(this);
        bar.setId(R.id.creation_secondary_actions);
        getLayoutInflater().inflate(R.layout.action_bar, bar, true);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.layout_container_main);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        this.actionBarHelper = new ActionBarHelper(bar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.controller = new CreationStateController(this, this.session, FragmentManagerCompat.of(this), this.creationSession);
        this.bus.register(CreationStateEvent.class, this.controller);
        this.bus.register(ShareDiscardState.class, this);
        CreationEventBus.current = this.bus;
        final FragmentManager fragments = getSupportFragmentManager();
        fragments.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                configureActionBar();
                // The gallery closes itself with a back press before it hands on its pick: the flow ends only when no
                // step follows at once.
                if (fragments.getBackStackEntryCount() == 0) {
                    getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            if (fragments.getBackStackEntryCount() == 0 && !isFinishing()) {
                                finish();
                            }
                        }
                    });
                }
            }
        });
        goTo(CreationState.GALLERY_PICKER, new EditFlagState(false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        CreationEventBus.current = this.bus;
    }

    // The flow's picture leaves the session's filter thumbnails with it.
    @Override
    protected void onDestroy() {
        FilterThumbnailLoader.forSession(this.session).source = null;
        if (CreationEventBus.current == this.bus) {
            CreationEventBus.current = new EventBus();
        }
        super.onDestroy();
    }

    // The bar's title as the share step sets it: its account spinner.
    public MediaEditActionBar getMediaEditActionBar() {
        if (this.mediaEditActionBar == null) {
            this.mediaEditActionBar = new MediaEditActionBar(this.actionBarHelper);
        }
        return this.mediaEditActionBar;
    }

    // Enters a step: it goes on the stack and its screen shows.
    public void goTo(CreationState state, Object data) {
        CreationStateEvent.Entry entry = new CreationStateEvent.Entry(state, data);
        this.stateStack.add(entry);
        CreationEventBus.post(new CreationStateEvent(state, state, entry));
    }

    // A photo tool's adjustment ended (kept or cancelled): the flow is back on the photo editor.
    public void endAdjust() {
        if (!this.stateStack.isEmpty() && this.stateStack.get(this.stateStack.size() - 1).state == CreationState.ADJUST) {
            this.stateStack.remove(this.stateStack.size() - 1);
        }
    }

    // An editor's action bar: its Next goes on to the share step.
    public void showNextToShare(ActionBarHelper actionBar) {
        actionBar.setupNextButton(R.string.filter, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goTo(CreationState.SHARE, null);
            }
        });
    }

    // A discard (CreationStateController posts it on back): a photo tool's adjustment ends alone, and a side step of
    // sharing or of the gallery (the preview, the place, the settings, the crop, the items, the drafts) goes one step
    // back; any other step drops the post being made and the flow starts again at its first step.
    @Override
    public void onEvent(Event event) {
        if (this.stateStack.isEmpty()) {
            return;
        }
        CreationState left = this.stateStack.get(this.stateStack.size() - 1).state;
        if (SIDE_STEPS.contains(left)) {
            backOneStep(left == CreationState.ADJUST ? event : new FragmentStateMarker());
            return;
        }
        CreationStateEvent.Entry first = this.stateStack.get(0);
        this.stateStack.clear();
        this.creationSession.mediaSessions.clear();
        this.mediaLoader = new MediaLoader(null, null, this);
        this.renderers.clear();
        this.caption = null;
        this.selectMultiple = false;
        this.draftId = null;
        this.creationSession.galleryMode = false;
        CreationEventBus.post(new CreationStateEvent(left, first.state, new CreationStateEvent.Entry(first.state, event)));
        goTo(first.state, first.data);
    }

    // Leaves the top step for the one under it; the data tells CreationStateController what to do with its screen.
    private void backOneStep(Object data) {
        CreationState left = this.stateStack.remove(this.stateStack.size() - 1).state;
        CreationEventBus.post(new CreationStateEvent(left, left, new CreationStateEvent.Entry(left, data)));
    }

    @Override
    public void onBackPressed() {
        if (!this.controller.handleBackPressed(new CreationBackEvent(this.stateStack))) {
            super.onBackPressed();
        }
    }

    private void configureActionBar() {
        BaseFragment shown = FragmentManagerCompat.of(this).findFragmentById(R.id.layout_container_main);
        if (shown instanceof InlineGalleryFragment) {
            this.actionBarHelper.setConfigurator(new ActionBarConfigurator() {
                @Override
                public void configureActionBar(ActionBarHelper actionBar) {
                    showGalleryBar(actionBar);
                }
            });
            return;
        }
        this.actionBarHelper.setConfigurator(shown instanceof ActionBarConfigurator ? (ActionBarConfigurator) shown : null);
    }

    // The gallery's bar: Select Multiple, then Next once an album's items are picked; with posts of one's own left
    // unposted, its drafts toggle opens the drafts.
    private void showGalleryBar(ActionBarHelper actionBar) {
        actionBar.setTitle(R.string.new_post);
        actionBar.setBackButtonVisible(true);
        if (this.creationSession.isCarousel()) {
            actionBar.setupNextButton(R.string.new_post, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goTo(CreationState.ALBUM_EDIT, new EditFlagState(false));
                }
            });
        } else if (!this.selectMultiple) {
            actionBar.createTextButton(getString(R.string.multi_select_button_label), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMultiple = true;
                    configureActionBar();
                }
            });
        }
        for (MediaItem draft : PendingMediaStore.getInstance().getPendingFeedPosts()) {
            if (this.session.userId.equals(draft.userId)) {
                actionBar.createTextButton(getString(DraftsToggleMode.MANAGE.getLabel()), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goTo(CreationState.MANAGE_DRAFTS, null);
                    }
                });
                return;
            }
        }
    }

    // The post as it stands, one media item (an album's items as its children).
    public MediaItem buildPost() {
        List<MediaSession> items = this.creationSession.getMediaSessions();
        MediaItem post = items.size() == 1 ? this.mediaLoader.getMedia(items.get(0).getMediaId()) : new MediaItem();
        post.userId = this.session.userId;
        post.caption = this.caption;
        for (int i = 0; items.size() > 1 && i < items.size(); i++) {
            post.children.add(this.mediaLoader.getMedia(items.get(i).getMediaId()));
        }
        return post;
    }

    // The file of a picked item.
    public String pathOf(MediaSession item) {
        return this.mediaLoader.getMedia(item.getMediaId()).filePath;
    }

    // Keeps the post as a draft to finish later (the draft it was opened from, or a new one): it waits in the pending
    // media store, not uploaded, and the flow goes back to the drafts.
    public void saveChanges() {
        BaseFragment shown = FragmentManagerCompat.of(this).findFragmentById(R.id.layout_container_main);
        if (shown instanceof com.dalnera.creation.fragment.FollowersShareFragment) {
            this.caption = MetadataPreviewHolder.getCaptionText(shown.mView);
        }
        MediaItem post = buildPost();
        post.pendingId = this.draftId != null ? this.draftId : String.valueOf(System.nanoTime());
        PendingMediaStore.getInstance().onMediaUpdated(post);
        this.draftId = null;
        this.creationSession.galleryMode = false;
        this.creationSession.mediaSessions.clear();
        this.mediaLoader = new MediaLoader(null, null, this);
        backOneStep(new FragmentStateMarker());
    }

    // Opens a draft again at sharing, in gallery mode: back there keeps the changes in the draft.
    public void resumeDraft(String pendingId) {
        MediaItem draft = PendingMediaStore.getInstance().get(pendingId);
        this.creationSession.mediaSessions.clear();
        for (MediaItem media : draft.children.isEmpty() ? java.util.Collections.singletonList(draft) : draft.children) {
            addMedia(Uri.fromFile(new java.io.File(media.filePath)), media.videoMedia ? MediaType.VIDEO : MediaType.PHOTO);
        }
        this.caption = draft.caption;
        this.draftId = pendingId;
        this.creationSession.galleryMode = true;
        goTo(CreationState.SHARE, null);
    }

    // Shares the post to one's followers: it is uploaded and the flow ends.
    public void share(MediaItem post) {
        post.caption = this.caption;
        post.pendingId = this.draftId;
        // The post goes out as the account picked on the share screen, if one was.
        UserSession picked = SessionHolder.getInstance().forUser(post.getShareSettings().selectedUserId);
        UserSession sharer = picked != null ? picked : this.session;
        post.userId = sharer.getUserId();
        MediaUploadManager.getInstance(this, sharer).enqueue(post, null);
        ShareTracker.startSession();
        finish();
    }

    private String addMedia(Uri uri, MediaType type) {
        String mediaKey = String.valueOf(this.creationSession.mediaSessions.size()) + "_" + uri.getLastPathSegment();
        MediaSession item = new MediaSession(type, mediaKey);
        MediaItem media = new MediaItem();
        media.userId = this.session.userId;
        media.filePath = uri.getPath();
        media.videoMedia = type == MediaType.VIDEO;
        if (media.videoMedia) {
            media.video = new MediaItem.VideoFile();
            media.video.path = media.filePath;
        }
        Bitmap picture = null;
        if (type == MediaType.PHOTO) {
            media.imagePath = media.filePath;
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(media.filePath, bounds);
            media.cropRect = new Rect(0, 0, bounds.outWidth, bounds.outHeight);
            item.photoSession = new PhotoSession(mediaKey, new IgFilterGroup());
            int size = getResources().getDisplayMetrics().widthPixels;
            picture = BitmapUtil.decodeScaledBitmap(media.filePath, size, size);
            if (picture != null) {
                this.renderers.put(mediaKey, new FilterRenderer(picture));
            }
        } else if (type == MediaType.VIDEO) {
            picture = ThumbnailUtils.createVideoThumbnail(media.filePath, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        // The first item's picture is what the filter strips' thumbnails show.
        if (this.creationSession.mediaSessions.isEmpty()) {
            FilterThumbnailLoader.forSession(this.session).source = picture;
        }
        this.mediaLoader.putMedia(mediaKey, media);
        this.creationSession.mediaSessions.add(item);
        this.creationSession.photo = type == MediaType.PHOTO;
        return mediaKey;
    }

    // After a pick the gallery shows again while an album is picked (its step stays); else the item's editor opens.
    private void goOnFromGallery(CreationState editor) {
        if (this.selectMultiple) {
            CreationStateEvent.Entry gallery = this.stateStack.get(this.stateStack.size() - 1);
            CreationEventBus.post(new CreationStateEvent(gallery.state, gallery.state, gallery));
        } else {
            goTo(editor, new EditFlagState(false));
        }
    }

    // The gallery's pick: a photo goes on to the photo editor, a video is imported (VIDEO_CROP) for the video editor.
    @Override
    public OptionsCallbacks getOptionsCallbacks() {
        return new OptionsCallbacks() {
            @Override
            public void onPhotoSelected(Uri uri, int rotation, int requestCode, boolean fromCamera, Object extras) {
                addMedia(uri, MediaType.PHOTO);
                goOnFromGallery(CreationState.PHOTO_EDIT);
            }

            @Override
            public void onVideoSelected(Uri uri, int rotation, boolean fromCamera, Object extras) {
                addMedia(uri, MediaType.VIDEO);
                goOnFromGallery(CreationState.VIDEO_CROP);
            }
        };
    }

    @Override
    public FilterRenderer getFilterGroup(String mediaKey) {
        return this.renderers.get(mediaKey);
    }

    @Override
    public View getActionBarView() {
        return this.actionBarHelper.container;
    }

    @Override
    public ActionBarHelper getActionBarHelper() {
        return this.actionBarHelper;
    }

    @Override
    public CreationSession getEditorState() {
        return this.creationSession;
    }

    // Draws each photo again with its filter group as it now stands.
    @Override
    public void requestRender() {
        for (MediaSession item : (List<MediaSession>) this.creationSession.getMediaSessions()) {
            FilterRenderer renderer = item.photoSession != null ? this.renderers.get(item.getMediaId()) : null;
            if (renderer != null) {
                renderer.render(item.photoSession.filterGroup);
            }
        }
    }

    @Override
    public CreationSession getCreationSession() {
        return this.creationSession;
    }

    @Override
    public UserSession getUserSession() {
        return this.session;
    }
}
