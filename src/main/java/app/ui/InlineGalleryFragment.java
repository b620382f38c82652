/*
 * Shows a horizontal strip of recent photo and video thumbnails and passes the one the user taps
 * to the host's OptionsCallbacks. onCreate builds a media loader that pages 10 items and asks for
 * storage permission. onPermissionResult either starts that loader through stopLoading or shows a
 * rationale banner inside rootView. populateGallery rebuilds scrollerContent from a loaded list,
 * and each thumbnail routes its click back to onClick. A JPEG tap finishes at once, a video goes
 * to onVideoSelected, and any other image is first read by a scheduled MediumReadTask; the views
 * exist only between onViewCreated and onDestroyView.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;

import com.dalnera.common.gallery.Medium;

import info.greensoft.igplus.R;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class InlineGalleryFragment extends BaseFragment
    implements View.OnClickListener, PermissionResultListener {

    /**
     * Stored as the bottom sheet's pendingOptions on every dismissal; all three flags are false.
     */
    private static final ModalOptions DEFAULT_FILTERS = new ModalOptions(false, false, false);
    /**
     * Set in onAttach from the host context; every selection path calls into it, so it must be set
     * before any click arrives.
     */
    public OptionsCallbacks callbacks;
    /**
     * Set once stopLoading has started the media loader, so later calls return early and load runs
     * at most once per instance.
     */
    private boolean closed;
    private ViewGroup rootView;
    private LinearLayout scrollerContent;
    /**
     * Thumbnail width and height in pixels, read in onCreate; used for each thumbnail's layout
     * params and to size the thumbnail loader.
     */
    private int thumbSize;
    private GallerySelectionHandler thumbnailLoader;
    private MediaCleanup mediaLoader;
    /**
     * True after a denied permission result, which stops requestStoragePermission from asking
     * again; a later grant sets it back to false.
     */
    public boolean permissionDenied;
    /**
     * Non-null while the denial banner is shown; a repeated denial updates it in place, and a
     * grant dismisses and clears it.
     */
    public InlineBannerBuilder permissionPrompt = null;

    public static void populateGallery(InlineGalleryFragment inlineGalleryFragment, List list) {
        // A list that arrives while the fragment is not resumed is dropped, and the strip keeps
        // whatever it showed before.
        if (inlineGalleryFragment.isResumed()) {
            MainThreadHelper.assertOnUiThread();

            // Each call replaces the whole strip, so a repeated result does not append duplicate
            // thumbnails.
            inlineGalleryFragment.scrollerContent.removeAllViews();

            // One params object is shared by all thumbnails, each a square of thumbSize pixels.
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(inlineGalleryFragment.thumbSize, inlineGalleryFragment.thumbSize);
            Iterator iterator1 = list.iterator();

            for (Iterator iterator = iterator1; iterator.hasNext(); ) {
                android.view.View view = createThumbnail(inlineGalleryFragment, (Medium) iterator.next(), layoutparams);
                inlineGalleryFragment.scrollerContent.addView(view);
            }

            // A full page gets one more thumbnail that opens the whole gallery
            if (list.size() == 10) {
                MediaThumbnailView view1 = createThumbnail(inlineGalleryFragment, (Medium) list.get(list.size() - 1), layoutparams);
                view1.viewAllMode = true;
                inlineGalleryFragment.scrollerContent.addView(view1);
            }
            ShareTracker.startSession();
            ShareTracker.InlineGalleryLaunch.newEvent().putBoolean("user_initiated", true).log();
        }
    }

    public static void dismissGallery(InlineGalleryFragment inlineGalleryFragment) {
        // pendingOptions is reset before the back press that pops this fragment.
        FragmentBottomSheet.getInstance(inlineGalleryFragment.getContext()).pendingOptions = DEFAULT_FILTERS;
        ((Activity) inlineGalleryFragment.getContext()).onBackPressed();
    }

    public static void finishWithUri(InlineGalleryFragment inlineGalleryFragment, Uri uri) {
        // The gallery is dismissed first, then the file URI goes to onPhotoSelected with fixed
        // remaining arguments.
        dismissGallery(inlineGalleryFragment);
        inlineGalleryFragment.callbacks.onPhotoSelected(uri, 0, 10004, false, null);
    }

    /**
     * Hides the permission prompt and starts loading media, once.
     */
    public static void stopLoading(InlineGalleryFragment inlineGalleryFragment) {
        if (inlineGalleryFragment.closed)
            return;

        if (inlineGalleryFragment.permissionPrompt != null) {
            inlineGalleryFragment.permissionPrompt.dismiss();
            inlineGalleryFragment.permissionPrompt = null;
        }
        inlineGalleryFragment.mediaLoader.load();
        inlineGalleryFragment.closed = true;
    }

    private void requestStoragePermission() {
        if (permissionDenied)
            return;
        // The fragment itself is the listener, so the outcome arrives in onPermissionResult.
        PermissionUtil.requestPermissions((Activity) getContext(), this, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private static MediaThumbnailView createThumbnail(
        InlineGalleryFragment fragment, Medium medium, LinearLayout.LayoutParams layoutparams) {
        MediaThumbnailView view = new MediaThumbnailView(fragment.getContext());
        view.setMedium(medium, fragment.thumbnailLoader);
        view.setLayoutParams(layoutparams);
        view.setOnClickListener(fragment);
        // The tag carries the medium so onClick can read it back from the view without any index
        // lookup.
        view.setTag(medium);
        return view;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement CallbacksHost; any other context fails this cast with a
        // ClassCastException.
        callbacks = ((CallbacksHost) context).getOptionsCallbacks();
    }

    @Override
    public final void onClick(View view) {
        int i = PerfTracer.startClickSection(this, -1910576188);
        MediaThumbnailView mediathumbnailview = (MediaThumbnailView) view;
        // A view-all thumbnail does not select its medium; it dismisses the strip and opens the
        // full gallery for the session's current user.
        if (mediathumbnailview.viewAllMode) {
            dismissGallery(this);
            int userId = SessionState.current.userId;
            callbacks.openGallery(ActionType.FOLLOWERS_SHARE, userId, null, EntryPoint.INLINE_GALLERY);
        } else {
            Medium medium = (Medium) mediathumbnailview.getTag();
            ShareTracker.InlineGalleryMediaSelected.logEvent();
            Uri uri = Uri.fromFile(new File(medium.path));
            if (medium.isVideo()) {
                dismissGallery(this);
                callbacks.onVideoSelected(uri, 0, false, null);
            } else {
                // The extension is lowercased before the MIME lookup. For example, "/p/a.JPG"
                // gives "jpg", maps to "image/jpeg" and goes straight to finishWithUri, while
                // "/p/b.png" maps to another type and is read by MediumReadTask, whose
                // MediumReadCallback receives the view and the URI.
                String s1 = MimeTypeMap.getFileExtensionFromUrl(medium.path);
                if (s1 != null)
                    s1 = s1.toLowerCase();
                if ("image/jpeg".equals(MimeTypeMap.getSingleton().getMimeTypeFromExtension(s1))) {
                    finishWithUri(this, uri);
                } else {
                    MediumReadTask readTask = new MediumReadTask(getContext(), getContext().getContentResolver(), medium, true);
                    PendingTask task = new PendingTask(readTask);
                    task.callback = new MediumReadCallback(this, view, uri);
                    schedule(task);
                }
            }
        }
        PerfTracer.endClickSection(this, -756273537, i);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int i = PerfTracer.startSection(this, 556816468);
        super.onCreate(bundle);
        thumbSize = getResources().getDimensionPixelOffset(R.dimen.inline_gallery_thumb_dim);
        // The loader is built but not started here; it covers photos and videos, 10 per page, and
        // only stopLoading calls its load.
        MediaCleanup mediacleanup = new MediaCleanup(getContext(),
            getLoaderManager(), MediaFilter.PHOTO_AND_VIDEO, 10, 0, false,
            ExperimentFlags.galleryLoaderOption.get().booleanValue(),
            new GalleryLoadCallback(this), -1L, -1L, null);
        mediaLoader = mediacleanup;
        thumbnailLoader = new GallerySelectionHandler(getContext(), thumbSize);
        // This runs after both loaders exist, since a grant runs stopLoading, which calls
        // mediaLoader.load.
        requestStoragePermission();
        PerfTracer.endSection(this, -141586351, i);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        int i = PerfTracer.startSection(this, -1401796162);
        View view = layoutinflater.inflate(R.layout.inline_gallery, viewgroup, false);
        PerfTracer.endSection(this, -30938794, i);
        return view;
    }

    @Override
    public final void onDestroyView() {
        int i = PerfTracer.startSection(this, 727301557);
        super.onDestroyView();
        // The views are dropped here; populateGallery and the permission banner rely on them, and
        // the next onViewCreated sets them again.
        scrollerContent = null;
        rootView = null;
        PerfTracer.endSection(this, -1790415852, i);
    }

    @Override
    public final void onPause() {
        int i = PerfTracer.startSection(this, 1534422022);
        super.onPause();
        // The media loader is paused whenever the fragment pauses.
        MediaCleanup.pause(mediaLoader);
        PerfTracer.endSection(this, 1608809164, i);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // rootView is the parent the permission banner is inflated into in onPermissionResult.
        rootView = (ViewGroup) mView;
        scrollerContent = (LinearLayout) view.findViewById(R.id.gallery_scroller_content);
        view.findViewById(R.id.ui_mode_cancel_button).setOnClickListener(new CancelClickListener(this));
        view.findViewById(R.id.launch_camera_button).setOnClickListener(new CameraClickListener(this));
    }

    @Override
    public final String getModuleName() {
        return "inline_gallery";
    }

    @Override
    public final void onPermissionResult(Map map) {
        Activity activity = (Activity) getContext();
        // Only the write-storage entry is read; any state other than GRANTED counts as a denial.
        if ((PermissionState) map.get("android.permission.WRITE_EXTERNAL_STORAGE") == PermissionState.GRANTED) {
            permissionDenied = false;
            stopLoading(this);
            return;
        }
        permissionDenied = true;
        InlineBannerBuilder inlinebannerbuilder = permissionPrompt;
        if (inlinebannerbuilder != null) {
            // An existing banner only gets the new result map, so repeated denials never stack a
            // second banner.
            inlinebannerbuilder.setPermissions(map);
            return;
        } else {
            Context context = getContext();
            // The theme's app name is formatted into both the title and the message, and the link
            // listener gets the activity so it can act on it.
            String s = ThemeUtil.getStringAttr(context, R.attr.appName);
            permissionPrompt = new InlineBannerBuilder(rootView,
                R.layout.permission_empty_state_view).setPermissions(map).setTitle(
                context.getString(R.string.storage_permission_rationale_title, s)).setMessage(
                context.getString(R.string.storage_permission_rationale_message, s)).setLinkText(
                R.string.storage_permission_rationale_link).setOnLinkClickListener(new InlineGalleryStoragePermissionClickListener(this, activity));
            return;
        }
    }
}
