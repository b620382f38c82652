/*
 * Opens the profile photo options dialog when the avatar is clicked. It logs the click and records
 * on the avatar's shared ProfilePhotoOptions whether a photo is currently set. It then builds the
 * option labels and stores them on that object. Finally it shows a cancelable dialog whose item
 * clicks go to a PhotoOptionClickListener and whose cancellation goes to an
 * AvatarDialogCancelListener.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.ArrayList;

public final class PhotoOptionsClickListener
    implements View.OnClickListener
{

    public final AvatarView3 avatarView;

    public PhotoOptionsClickListener(AvatarView3 avatarview3)
    {
        avatarView = avatarview3;
    }

    @Override
    public final void onClick(View view)
    {
        int i = PerfTracer.beginClick(this, 612395290);
        AnalyticsEvents.RegisterAvatarClicked.withStep(AvatarView3.stepTypeOf(avatarView)).log();
        ProfilePhotoOptions options = avatarView.optionsState;
        Context context = avatarView.getContext();
        boolean hasPhoto;
        // A photo counts as set only when profilePhoto is non-null.
        if (avatarView.profilePhoto != null)
        {
            hasPhoto = true;
        } else
        {
            hasPhoto = false;
        }
        AvatarDialogCancelListener cancelListener = new AvatarDialogCancelListener(this);
        options.hasPhoto = hasPhoto;
        ArrayList<CharSequence> items = new ArrayList<>();
        items.add(context.getString(R.string.import_from_facebook));
        items.add(context.getString(R.string.take_picture));
        items.add(context.getString(R.string.choose_from_library));
        // With a photo there are four items and remove sits last, at index 3; without one there
        // are three, and the first three keep the same order in both cases.
        if (options.hasPhoto)
        {
            items.add(context.getString(R.string.remove_photo));
        }
        // The label array is stored on the shared options and also passed to the item listener, so
        // both see the same labels.
        items.toArray(options.items = new CharSequence[items.size()]);
        CharSequence[] sequences = options.items;
        // The title depends on whether a photo is already set, and the dialog is built on the
        // options fragment's activity.
        DialogBuilder builder = new DialogBuilder(options.fragment.getActivity())
                .setTitle(hasPhoto ? R.string.change_profile_photo_dialog_title : R.string.set_a_profile_picture)
                .setItems(sequences, new PhotoOptionClickListener(options, context, sequences))
                .setCancelable(true);
        // The cancel listener is set on the builder's dialog before create and show.
        builder.dialog.setOnCancelListener(cancelListener);
        builder.create().show();
        PerfTracer.endClick(this, 802974774, i);
    }
}
