/*
 * Hosts a camera screen for resharing one cached media item, with the item's file given to the
 * camera for recording. onCreate reads the user session, entry point, media id and file path from
 * the arguments and looks the media up in MediaCache. onViewCreated then builds a Medium and the
 * CameraController, whose preview slides in, and onDestroyView drops the controller and detaches
 * its lifecycle listener. onResume leaves the screen when the media or its file is gone, and back
 * presses go to the controller while one exists.
 */
package app.ui;

import android.support.v4.app.FragmentManager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.common.gallery.Medium;
import com.dalnera.common.util.gradient.BackgroundGradientColors;

import info.greensoft.igplus.R;

import java.io.File;

public final class DirectQuickCameraFragment extends ListViewFragment implements BackPressHandler {
    /**
     * This is null before onViewCreated, after onDestroyView, and whenever no media was found, so
     * callers check it first.
     */
    public CameraController cameraController;

    private UserSession cameraConfig;
    private String entryPoint;
    private Media media;
    public File mediaFile;
    /**
     * Created along with the fragment and passed to the CameraController builder.
     */
    private final LifecycleCallbacks lifecycleCallbacks = new CameraLifecycleCallbacks(this);
    private CameraLifecycleListener lifecycleListener;

    @Override
    public final boolean onBackPressed()
    {
        if (cameraController != null) {
            return cameraController.handleBackPressed();
        }
        return false;
    }

    @Override
    public final String getModuleName()
    {
        return "direct_reel_mention_reshare_camera_fragment";
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        int traceToken = PerfTracer.start(this, 1867595397);
        super.onCreate(bundle);
        {
            Bundle bundle2;
            bundle2 = this.mArguments;
            // The arguments and the file path must be present, since both are used without a null
            // check. The media that is looked up may be null, and onResume and onViewCreated
            // handle that case.
            cameraConfig = ArgumentsParser.parse(bundle2);
            entryPoint = bundle2.getString("DirectFragment.ENTRY_POINT");
            String mediaId = bundle2.getString("DirectReelMentionReshareCameraFragment.ARGUMENT_KEY_MEDIA_ID");
            MediaCache mediaCache = MediaCache.instance;
            media = mediaCache.getMedia(mediaId);
            mediaFile = new File(bundle2.getString("DirectReelMentionReshareCameraFragment.ARGUMENT_KEY_MEDIA_FILE_PATH"));
        }
        PerfTracer.stop(this, 2116813732, traceToken);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle)
    {
        int traceToken = PerfTracer.start(this, -1964283360);
        View view = inflater.inflate(R.layout.direct_quick_camera_fragment_layout, viewGroup, false);
        PerfTracer.stop(this, -1823830171, traceToken);
        return view;
    }

    @Override
    public final void onDestroyView()
    {
        int traceToken = PerfTracer.start(this, -1381092246);
        super.onDestroyView();
        // Dropping the controller makes onBackPressed return false until a new view builds one.
        cameraController = null;
        // The listener registered in onViewCreated is unregistered and detached, then cleared so
        // the next view registers a fresh one.
        unregisterLifecycleListener(lifecycleListener);
        lifecycleListener.onDetach();
        lifecycleListener = null;
        PerfTracer.stop(this, 1486901930, traceToken);
    }

    @Override
    public final void onResume()
    {
        int traceToken = PerfTracer.start(this, -1220581472);
        super.onResume();
        WindowStatusBarHelper.applyStatusBar(requireActivity().getWindow(), requireActivity().getWindow().getDecorView(), false);
        // Without the media or its file there is nothing to reshare, so the screen is exited via
        // back press, posted: the fragments are still being resumed here.
        if (media == null || !mediaFile.exists()) {
            FragmentManager fragmentManager = this.mFragmentManager;
            Activity activity = getActivity();
            if (fragmentManager != null) {
                // The exit is posted only when a fragment manager exists, CreationUtils reports
                // its state as not saved, and an activity is attached. Otherwise the screen stays.
                if (!CreationUtils.isStateSaved(fragmentManager)) {
                    if (activity != null) {
                        activity.getWindow().getDecorView().post(activity::onBackPressed);
                    }
                }
            }
        }
        PerfTracer.stop(this, -645429058, traceToken);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        lifecycleListener = new CameraLifecycleListener();
        // The listener is registered even when media is null, so onDestroyView always has a
        // listener to unregister.
        registerLifecycleListener(lifecycleListener);
        if (media != null) {
            Medium medium;
            {
                long timeinMillis = System.currentTimeMillis();
                // The timestamp is passed both in seconds and in milliseconds, and the type
                // argument depends on whether the media is a video.
                medium = new Medium(0, media.isVideo() ? 3 : 1, mediaFile.getAbsolutePath(), 0, null, 0, 0,
                    timeinMillis / 1000L, timeinMillis, Uri.fromFile(mediaFile));
            }
            // The preview slides up from just below the screen to fill it.
            final int width = ViewUtils.getDisplayWidth(getContext());
            final int height = ViewUtils.getDisplayHeight(getContext());
            RectF previewStartRect = new RectF(0.0f, 0.0f, width, height);
            // On a 1080x1920 display the start rectangle becomes (0, 1920, 1080, 3840), one screen
            // height down, while the end rectangle is the screen itself.
            previewStartRect.offsetTo(0.0f, height);
            RectF previewEndRect = new RectF(0.0f, 0.0f, width, height);
            if (medium.isVideo()) {
                // Videos get their gradient colors from MediaColors, and images are decoded below
                // instead.
                BackgroundGradientColors colorExtracted = MediaColors.extract(mediaFile);
                medium.backgroundGradientColors = colorExtracted;
            } else {
                // Decode a downsampled copy of the image to derive the gradient colors.
                {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(mediaFile.getAbsolutePath(), options);
                    int height2 = options.outHeight;
                    int width2 = options.outWidth;
                    int k2 = 1;
                    // The sample size doubles until either side divided by it is at most 200. A
                    // 4000x3000 image goes through 1, 2, 4, 8 and 16 and stops at 16, where 3000 /
                    // 16 = 187, giving a bitmap of about 250x187.
                    while (true) {
                        if (width2 / k2 <= 200) {
                            break;
                        }
                        if (height2 / k2 <= 200) {
                            break;
                        }
                        k2 = k2 * 2;
                    }
                    options.inSampleSize = Math.max(k2, 1);
                    options.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeFile(mediaFile.getAbsolutePath(), options);

                    GradientOrientation gradientOrientation = GradientOrientation.VERTICAL;
                    // The gradient is taken from the small bitmap in vertical orientation and
                    // stored on the Medium that is handed to the camera.
                    medium.backgroundGradientColors = GradientFactory.create(bitmap, gradientOrientation);
                }
            }
            {
                ViewGroup container = (ViewGroup) view.findViewById(R.id.direct_quick_camera_container);
                // The swipe hint is shown only when the theme does not place the camera controls
                // at the top.
                boolean controlsAtTop = ThemeAttributes.getBoolean(getContext(), R.attr.directCameraControlsAtTop, false);
                // The builder ties the controller to this fragment's lifecycle callbacks and
                // listener, starts it with the preview rectangles above, and passes the Medium for
                // recording along with a result listener that holds the media.
                cameraController = new CameraController(CameraBuilder.newBuilder()
                    .setLifecycleCallbacks(lifecycleCallbacks).setUserSession(cameraConfig).setActivity(getActivity()).setFragment(this).setLifecycleListener(lifecycleListener)
                    .setContainerView(container).setEntryPoint(entryPoint)
                    .setEntryBounds(previewStartRect, previewEndRect, true, false, false, 150L)
                    .setInitialMode(0).setGalleryEnabled(true).setEffectTrayEnabled(true).setShowShutter(true).setAllowZoom(false).enableTopBar().setBottomControlsEnabled(false)
                    .enableRecording(medium).disableFlash().setShowSwipeHint(!controlsAtTop).setResultListener(new CameraResultListener(media)).build());
            }
        }
    }
}
