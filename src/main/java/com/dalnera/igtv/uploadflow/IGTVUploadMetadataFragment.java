package com.dalnera.igtv.uploadflow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.AnalyticsPriority;
import app.ui.AnalyticsTracker;
import app.ui.BaseFragment;
import app.ui.CoverEditClickListener;
import app.ui.FragmentNavigator;
import app.ui.GalleryPickerMode;
import app.ui.IgtvUploadEvents;
import app.ui.IgtvUploadSession;
import app.ui.MediaItem;
import app.ui.MediaUploadManager;
import app.ui.SessionFactory;
import app.ui.ViewUtils;
import com.dalnera.common.gallery.Medium;
import com.dalnera.modal.ModalActivity;

import info.greensoft.igplus.R;

/**
 * The long-video upload's last step: a title and description, and a cover (the video's first frame, or a photo from
 * the camera roll or a frame of the video's cover picker, through the cover button); post uploads the video with them and closes the flow.
 */
public final class IGTVUploadMetadataFragment extends BaseFragment {
    public static final int REQUEST_COVER_PHOTO = 1;
    public Medium medium;
    public IgtvUploadSession uploadSession;
    public ImageView coverView;
    public TextView titleView;
    public TextView descriptionView;
    // The cover photo picked from the camera roll; none while the cover is the video's frame.
    public Uri coverPhoto;

    // Before the cover picker shows: the keyboard of the title or description goes.
    public static void prepareForCoverEdit(IGTVUploadMetadataFragment fragment) {
        ViewUtils.hideKeyboard(fragment.mView);
    }

    @Override
    public final String getModuleName() {
        return "igtv_upload_metadata";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.medium = this.mArguments.getParcelable("igtv_gallery_medium_arg");
        this.uploadSession = IgtvUploadSession.fromArguments(this.mArguments);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.igtv_upload_metadata, container, false);
        this.coverView = (ImageView) view.findViewById(R.id.igtv_cover_image);
        this.titleView = (TextView) view.findViewById(R.id.igtv_title);
        this.descriptionView = (TextView) view.findViewById(R.id.igtv_description);
        view.findViewById(R.id.igtv_edit_cover_button).setOnClickListener(new CoverEditClickListener(this));
        view.findViewById(R.id.igtv_post_button).setOnClickListener(button -> post());
        if (this.coverPhoto != null) {
            this.coverView.setImageURI(this.coverPhoto);
        } else {
            useVideoFrame();
        }
        return view;
    }

    // The cover is the video's first frame.
    public final void useVideoFrame() {
        this.coverPhoto = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this.medium.path);
            Bitmap frame = retriever.getFrameAtTime(0);
            this.coverView.setImageBitmap(frame);
        } catch (RuntimeException e) {
            this.coverView.setImageDrawable(null);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // Nothing was opened.
            }
        }
    }

    // The cover is a photo of the camera roll, which the upload's gallery picks in its cover mode and hands back.
    public final void pickCoverPhoto() {
        Bundle arguments = new Bundle();
        arguments.putSerializable(IGTVUploadGalleryFragment.ARGUMENT_PICKER_MODE, GalleryPickerMode.PICK_COVER_PHOTO);
        IGTVUploadGalleryFragment gallery = new IGTVUploadGalleryFragment();
        gallery.setArguments(arguments);
        gallery.setTargetFragment(this, REQUEST_COVER_PHOTO);
        FragmentNavigator navigator = new FragmentNavigator(getActivity());
        navigator.fragment = gallery;
        navigator.replace();
    }

    // The cover is a frame that the video's cover picker extracts and hands back.
    public final void pickCoverFrame() {
        Bundle arguments = new Bundle();
        arguments.putParcelable("igtv_gallery_medium_arg", this.medium);
        arguments.putString(SessionFactory.USER_ID_KEY, getActivity().getIntent().getStringExtra(ModalActivity.EXTRA_USER_ID));
        IGTVVideoCoverPickerFragment picker = new IGTVVideoCoverPickerFragment();
        picker.setArguments(arguments);
        picker.setTargetFragment(this, REQUEST_COVER_PHOTO);
        FragmentNavigator navigator = new FragmentNavigator(getActivity());
        navigator.fragment = picker;
        navigator.replace();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COVER_PHOTO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            this.coverPhoto = data.getData();
        }
    }

    private void post() {
        MediaItem item = new MediaItem();
        item.videoMedia = true;
        item.filePath = this.medium.path;
        item.imagePath = this.coverPhoto != null ? this.coverPhoto.toString() : null;
        item.caption = (this.titleView.getText() + "\n" + this.descriptionView.getText()).trim();
        // The upload goes out under the account the flow's screen was opened for.
        Bundle owner = new Bundle();
        owner.putString(SessionFactory.USER_ID_KEY, getActivity().getIntent().getStringExtra(ModalActivity.EXTRA_USER_ID));
        MediaUploadManager.getInstance(getContext(), SessionFactory.fromArguments(owner)).enqueue(item, this);
        AnalyticsTracker.log(IgtvUploadEvents.create(this.uploadSession, "igtv_composer_post").build(), AnalyticsPriority.REGULAR);
        getActivity().finish();
    }
}
