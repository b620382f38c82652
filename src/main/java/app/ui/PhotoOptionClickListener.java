package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import info.greensoft.igplus.R;

// A picked entry of the profile photo options: import from the linked account, take a picture, choose from the library, or remove the photo.
public final class PhotoOptionClickListener implements DialogInterface.OnClickListener {
    public final ProfilePhotoOptions options;
    public final Context context;
    public final CharSequence[] items;

    public PhotoOptionClickListener(ProfilePhotoOptions options, Context context, CharSequence[] items) {
        this.options = options;
        this.context = context;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String picked = this.items[which].toString();
        if (picked.equals(this.context.getString(R.string.take_picture))) {
            this.options.photoMenu.pick(ProfileActionsMenu.Source.CAMERA);
        } else if (picked.equals(this.context.getString(R.string.choose_from_library))) {
            this.options.photoMenu.pick(ProfileActionsMenu.Source.GALLERY);
        } else if (picked.equals(this.context.getString(R.string.remove_photo))) {
            this.options.photoMenu.pickedPhoto = null;
            this.options.avatarView.profilePhoto = null;
            this.options.avatarView.setImageDrawable(null);
        } else {
            // No account of the linked network is signed in here (FacebookShareHelper): there is nothing to import.
            Toast.makeText(this.context, R.string.no_linked_account_photo, Toast.LENGTH_SHORT).show();
        }
    }
}
