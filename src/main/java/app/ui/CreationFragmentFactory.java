package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

// The creation feature's entry, one for the app: makes its gallery screen and routes the media a screen picks back to that screen's callbacks.
public final class CreationFragmentFactory {
    public static final CreationFragmentFactory instance = new CreationFragmentFactory();
    public static final CreationFragmentFactory INSTANCE = instance;

    public CreationFragmentFactory get() {
        return this;
    }

    public CreationFragmentFactory create() {
        return this;
    }

    public OptionsCallbacks create(Activity activity, Object callbacks, User user) {
        return new ResultRouter(activity, callbacks instanceof OptionsCallbacks ? (OptionsCallbacks) callbacks : null, user);
    }

    public BaseFragment createGalleryPicker(boolean standalone) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("standalone_mode", standalone);
        InlineGalleryFragment fragment = new InlineGalleryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    // Hands a photo or video picked with RESULT_OK on to the callbacks, by the picked file's type.
    static final class ResultRouter implements OptionsCallbacks {
        final Activity activity;
        final OptionsCallbacks callbacks;
        final User user;

        ResultRouter(Activity activity, OptionsCallbacks callbacks, User user) {
            this.activity = activity;
            this.callbacks = callbacks;
            this.user = user;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || this.callbacks == null) {
                return;
            }
            Uri uri = data.getData();
            String type = this.activity.getContentResolver().getType(uri);
            if (type != null && type.startsWith("video/")) {
                this.callbacks.onVideoSelected(uri, 0, false, null);
            } else {
                this.callbacks.onPhotoSelected(uri, 0, requestCode, false, null);
            }
        }
    }
}
