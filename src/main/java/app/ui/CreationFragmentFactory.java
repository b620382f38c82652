package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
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

    // The creation flow's photo editor.
    public BaseFragment createPhotoEdit(boolean standalone) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("standalone_mode", standalone);
        com.dalnera.creation.fragment.PhotoEditFragment fragment = new com.dalnera.creation.fragment.PhotoEditFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    // The location tag step: the place search, opened on the place already tagged.
    public BaseFragment createLocationTag(String locationId, String locationName, String locationAddress) {
        Bundle arguments = new Bundle();
        arguments.putString("extra_module_name", "location_tag");
        arguments.putSerializable("extra_source_tab", SortMode.TOP);
        arguments.putString("extra_hashtag_session_id", String.valueOf(System.currentTimeMillis()));
        arguments.putString("extra_prefilled_query", locationName);
        PlaceSearchFragment fragment = new PlaceSearchFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    // The place search of a screen's location session: the place picked goes to the screen registered under the token
    // (LocationHelper). The location it starts from is kept in its arguments.
    public BaseFragment create(String sessionToken, Location location, String moduleName) {
        Bundle arguments = new Bundle();
        arguments.putString("extra_module_name", moduleName);
        arguments.putSerializable("extra_source_tab", SortMode.TOP);
        arguments.putString("extra_hashtag_session_id", sessionToken);
        arguments.putParcelable("extra_location", location);
        PlaceSearchFragment fragment = new PlaceSearchFragment();
        fragment.setArguments(arguments);
        fragment.setTargetFragment(LocationHelper.receiverFor(sessionToken), 0);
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
