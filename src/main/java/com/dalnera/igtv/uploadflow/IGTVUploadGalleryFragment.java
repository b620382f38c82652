/*
 * Lists the device's videos, or its photos when picking a cover, in a three-column grid whose
 * first row is a full-width header, and turns a tap into the upload flow's next step.
 * onViewCreated reads the picker mode, builds the adapter, grid and media loader, and then asks
 * for storage access. onPermissionResult either starts the loader, whose results come back through
 * onMediumsLoaded into the adapter, or puts up an inline prompt. onMediumSelected either hands a
 * cover photo back to the target fragment or opens the preview step with the picked medium.
 * onDestroyView pauses the loader.
 */
package com.dalnera.igtv.uploadflow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.BaseFragment;
import app.ui.FragmentNavigator;
import app.ui.GalleryPickerMode;
import app.ui.GallerySelectionHandler;
import app.ui.IgtvUploadGalleryAdapter;
import app.ui.InlineBannerBuilder;
import app.ui.MediaCleanup;
import app.ui.MediaFilter;
import app.ui.PermissionResultListener;
import app.ui.PermissionState;
import app.ui.PermissionUtil;
import app.ui.IgtvGalleryStoragePermissionClickListener;
import app.ui.ThemeUtil;
import app.ui.ViewUtils;
import com.dalnera.common.gallery.Medium;

import info.greensoft.igplus.R;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The long-video upload's gallery: a header that says what may be picked, then the device's videos (or photos, for a cover)
 * in a grid; without storage access, a prompt that asks for it. A tapped video goes on to its preview step, a tapped cover
 * photo back to the step that asked for it.
 */
public final class IGTVUploadGalleryFragment extends BaseFragment implements PermissionResultListener, MediaCleanup.MediumListener {
    /**
     * Argument key for a serialized GalleryPickerMode; when it is absent, or the fragment has no
     * arguments, the gallery runs in PICK_UPLOAD_VIDEO mode.
     */
    public static final String ARGUMENT_PICKER_MODE = "IGTVUploadGalleryFragment.ARGUMENT_PICKER_MODE";
    private static final String STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * Sets both the cell size and the header's span. For example, a 1080 px wide screen gives 360
     * px cells.
     */
    private static final int COLUMNS = 3;

    public IgtvUploadGalleryAdapter adapter;
    /**
     * Holds the storage prompt while it shows and is null otherwise, so a grant knows whether
     * there is a prompt to dismiss.
     */
    public InlineBannerBuilder permissionPrompt;
    private ViewGroup rootView;
    private MediaCleanup mediaLoader;
    private GalleryPickerMode pickerMode;

    @Override
    public String getModuleName() {
        return "igtv_upload_gallery";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.igtv_upload_gallery_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = (ViewGroup) view;
        Bundle arguments = getArguments();
        this.pickerMode = arguments != null && arguments.getSerializable(ARGUMENT_PICKER_MODE) != null
                ? (GalleryPickerMode) arguments.getSerializable(ARGUMENT_PICKER_MODE) : GalleryPickerMode.PICK_UPLOAD_VIDEO;
        // Integer division drops any remainder. A 1081 px screen still gives 360 px cells and
        // leaves one pixel spare.
        int size = ViewUtils.getScreenWidth(getActivity()) / COLUMNS;
        GallerySelectionHandler thumbnails = new GallerySelectionHandler(getContext(), size);
        this.adapter = new IgtvUploadGalleryAdapter(getContext(), this, this.pickerMode, thumbnails, size);
        RecyclerView grid = (RecyclerView) view.findViewById(R.id.upload_gallery_grid);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), COLUMNS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header takes the whole row.
                return position == 0 ? COLUMNS : 1;
            }
        });
        grid.setLayoutManager(layoutManager);
        grid.setAdapter(this.adapter);
        // Only the video upload mode lists videos; every other mode, the cover photo mode
        // included, lists photos only.
        MediaFilter filter = this.pickerMode == GalleryPickerMode.PICK_UPLOAD_VIDEO ? MediaFilter.VIDEOS_ONLY : MediaFilter.PHOTOS_ONLY;
        // The loader is only built here, with this fragment as its listener; nothing loads until
        // onPermissionResult sees the permission granted.
        this.mediaLoader = new MediaCleanup(getContext(), null, filter, Integer.MAX_VALUE, 0, false, false, this, 0, 0, null);
        // The answer comes back through onPermissionResult as a map keyed by permission name.
        PermissionUtil.requestPermissions(getActivity(), this, STORAGE);
    }

    @Override
    public void onPermissionResult(Map results) {
        // A map without the storage key gives null here, which counts as not granted and shows the
        // prompt.
        PermissionState state = (PermissionState) results.get(STORAGE);
        if (state == PermissionState.GRANTED) {
            if (this.permissionPrompt != null) {
                this.permissionPrompt.dismiss();
                // Cleared after dismissing so that a later denial builds a new prompt rather than
                // reusing a dismissed one.
                this.permissionPrompt = null;
            }
            // The loaded media come back through onMediumsLoaded.
            this.mediaLoader.load();
            return;
        }
        if (this.permissionPrompt != null) {
            // Any earlier prompt goes before the new one is assigned, so only one prompt is ever
            // on screen.
            this.permissionPrompt.dismiss();
        }
        String appName = ThemeUtil.getStringAttr(getContext(), R.attr.appName);
        // The link's listener gets the reported state, so what the link does can depend on how the
        // permission was refused.
        this.permissionPrompt = new InlineBannerBuilder(this.rootView, R.layout.permission_empty_state_view)
                .setPermissions(results)
                .setTitle(getString(R.string.storage_permission_rationale_title, appName))
                .setMessage(getString(R.string.storage_permission_rationale_message, appName))
                .setLinkText(R.string.storage_permission_rationale_link)
                .setLinkClickListener(new IgtvGalleryStoragePermissionClickListener(this, state));
    }

    @Override
    public void onMediumsLoaded(List<Medium> media) {
        // Results that arrive with no adapter are dropped.
        if (this.adapter != null) {
            this.adapter.setMedia(media, null);
        }
    }

    /** A picked cover photo goes back to the step that asked for it; a picked video goes on to the upload's preview step. */
    public void onMediumSelected(Medium medium, float aspectRatio) {
        if (this.pickerMode == GalleryPickerMode.PICK_COVER_PHOTO && getTargetFragment() != null) {
            // Prefers the medium's content URI and falls back to a file URI built from its path.
            // The target reads the URI as its cover through its own onActivityResult, called
            // directly with RESULT_OK.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().setData(medium.uri != null ? medium.uri : Uri.fromFile(new File(medium.path))));
            // Returns to the fragment that asked for the cover.
            getFragmentManager().popBackStack();
            return;
        }
        // Copies the gallery's own arguments, so the upload session and user keys it was given
        // travel on to the preview and then to the metadata step.
        Bundle arguments = new Bundle(this.mArguments);
        // The preview and metadata steps both read the medium under this key.
        arguments.putParcelable("igtv_gallery_medium_arg", medium);
        IGTVUploadPreviewFragment preview = new IGTVUploadPreviewFragment();
        preview.setArguments(arguments);
        FragmentNavigator navigator = new FragmentNavigator(getActivity());
        navigator.fragment = preview;
        navigator.replace();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loader is paused when the view goes; a new view builds a new loader in
        // onViewCreated.
        MediaCleanup.pause(this.mediaLoader);
    }
}
