/*
 * Lets the signed-in user replace the profile photo with the camera or with an image from the
 * device. show hands the choice to the screen's avatar view when there is one, and otherwise falls
 * back to a two-item dialog. pick launches the matching activity with request code 1 or 2; for the
 * camera it also passes a cache file exposed through FileProvider. The host must forward its
 * onActivityResult here. handleActivityResult then takes the returned or prepared Uri, reads its
 * bytes and posts them base64-encoded to the backend, and updates the session's user and a shown
 * UserDetailFragment on success.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;

import info.greensoft.igplus.R;

/** The profile photo menu: take a new photo or pick one from the library; the picked photo becomes the profile's. */
public class ProfileActionsMenu {
    /**
     * Request codes passed to startActivityForResult; handleActivityResult ignores results for any
     * other code.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;
    public final UserSession session;
    public final Fragment host;
    public final Object fragmentManager;
    public final User user;
    public final Object photoCallback;
    public final Object sourceCallback;
    public final Object tracker;
    /**
     * Set by pick, and restored in the constructor from the saved "bundle_source" int.
     */
    public Source source;
    /**
     * Uri of the last photo returned; show prefers it over the url the avatar currently shows.
     */
    public Uri pickedPhoto;
    /**
     * The content Uri the camera was told to write into; it is used when the camera result carries
     * no data Uri.
     */
    private Uri cameraOutput;

    /** Where the new profile photo comes from. */
    public enum Source {
        CAMERA,
        GALLERY
    }

    public ProfileActionsMenu(UserSession session, Fragment host, Object fragmentManager, Bundle savedState, User user,
            Object photoCallback, Object sourceCallback, Object tracker) {
        this.session = session;
        this.host = host;
        this.fragmentManager = fragmentManager;
        this.user = user;
        this.photoCallback = photoCallback;
        this.sourceCallback = sourceCallback;
        this.tracker = tracker;
        // The saved int is an ordinal into Source.values(): 0 restores CAMERA and 1 restores
        // GALLERY, so reordering the enum changes what an old saved state restores.
        if (savedState != null && savedState.containsKey("bundle_source")) {
            this.source = Source.values()[savedState.getInt("bundle_source")];
        }
    }

    // The screen's avatar offers the profile photo options: its photo is the one picked last, else the one it shows.
    public void show(FragmentActivity activity) {
        // With no host view yet, or with a view under the avatar id that is not an AvatarView3,
        // the plain dialog is shown instead.
        View view = this.host.getView() == null ? null : this.host.getView().findViewById(R.id.avatar_imageview);
        if (!(view instanceof AvatarView3)) {
            showAddPhotoDialog(activity);
            return;
        }
        AvatarView3 avatar = (AvatarView3) view;
        // The avatar's options state is created only once; on that first call profilePhoto starts
        // as the url the avatar shows.
        if (avatar.optionsState == null) {
            avatar.optionsState = new ProfilePhotoOptions(this.host, this, avatar);
            avatar.profilePhoto = avatar.getUrl();
        }
        if (this.pickedPhoto != null) {
            avatar.profilePhoto = this.pickedPhoto;
        }
        // Opens the avatar's photo options exactly as a tap on the avatar would.
        new PhotoOptionsClickListener(avatar).onClick(avatar);
    }

    public void showAddPhotoDialog(Context context) {
        CharSequence[] items = {context.getString(R.string.new_profile_photo), context.getString(R.string.choose_from_library)};
        // Item 0 is the camera; any other index is the gallery.
        new AlertDialog.Builder(context).setItems(items, (dialog, which) -> pick(which == 0 ? Source.CAMERA : Source.GALLERY)).show();
    }

    public void pick(Source from) {
        this.source = from;
        Intent intent = from == Source.CAMERA ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        if (from == Source.CAMERA) {
            // The current time in milliseconds gives each capture its own file in the cache's
            // images folder, and mkdirs creates that folder on first use.
            // FileProvider.getUriForFile throws if the provider registered under AUTHORITY does
            // not cover this path.
            java.io.File photo = new java.io.File(this.host.getContext().getCacheDir(), "images/profile_" + System.currentTimeMillis() + ".jpg");
            photo.getParentFile().mkdirs();
            this.cameraOutput = FileProvider.getUriForFile(this.host.getContext(), AppConstants.AUTHORITY, photo);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.cameraOutput);
            // Lets the camera app write into the content Uri it was handed.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        this.host.startActivityForResult(intent, from == Source.CAMERA ? REQUEST_CAMERA : REQUEST_GALLERY);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, and requests not started here, leave pickedPhoto and the profile
        // unchanged.
        if (resultCode != Activity.RESULT_OK || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY)) {
            return;
        }
        this.pickedPhoto = data == null ? null : data.getData();
        // A camera given EXTRA_OUTPUT can return no data Uri; in that case the file prepared in
        // pick is used.
        if (this.pickedPhoto == null && requestCode == REQUEST_CAMERA) {
            this.pickedPhoto = this.cameraOutput;
        }
        if (this.pickedPhoto != null) {
            changeProfilePhoto(this.pickedPhoto);
        }
    }

    // The picked picture goes to the backend as the account's profile photo; once it has it, the profile shows it.
    private void changeProfilePhoto(final Uri photo) {
        byte[] picture;
        try {
            // The whole picture is read into memory before the upload. A failed open or read shows
            // the request error toast, and nothing is sent.
            picture = ApiRequest.readAll(this.host.getContext().getContentResolver().openInputStream(photo));
        } catch (java.io.IOException e) {
            ToastHelper.show(this.host.getContext(), R.string.request_error);
            return;
        }
        // The image goes in the profile_pic parameter as a single base64 line, with no wrapping.
        ApiRequest request = new ApiRequestBuilder(this.session).configurePost().path("accounts/change_profile_picture/")
                .addParam("profile_pic", android.util.Base64.encodeToString(picture, android.util.Base64.NO_WRAP)).responseType(ApiResponse.class).build();
        request.callback = new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // On success, the local Uri string becomes the profile picture url of the
                // session's user. When the host is the profile screen with its user and controller
                // set, it becomes that screen user's url too, and the screen's list is redrawn.
                ProfileActionsMenu.this.session.getUser().profilePicUrl = photo.toString();
                if (ProfileActionsMenu.this.host instanceof com.dalnera.profile.fragment.UserDetailFragment) {
                    com.dalnera.profile.fragment.UserDetailFragment profile = (com.dalnera.profile.fragment.UserDetailFragment) ProfileActionsMenu.this.host;
                    if (profile.user != null && profile.profileController != null) {
                        profile.user.profilePicUrl = photo.toString();
                        profile.profileController.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
                ToastHelper.show(ProfileActionsMenu.this.host.getContext(), R.string.request_error);
            }
        };
        RequestExecutor.schedule(request);
    }

    /**
     * This is the entry point the host fragment forwards its results to; it only delegates.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }
}
