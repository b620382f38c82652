/*
 * Acts on a choice from the post options dialog by mapping the tapped index back to its label
 * through the helper's cached array and comparing text.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class PostOptionsClickListener implements DialogInterface.OnClickListener {
    public final OptionsDialogHelper helper;

    public PostOptionsClickListener(OptionsDialogHelper optionsDialogHelper) {
        this.helper = optionsDialogHelper;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        CharSequence option = OptionsDialogHelper.buildOptions(this.helper)[paramInt];
        // contentEquals compares characters only, so the red span on the cached label does not
        // prevent a match. Hiding also needs a current feed item; without one, no branch acts.
        if ((this.helper.context.getString(R.string.hide_this).contentEquals(option)) && (this.helper.feedItem != null)) {
            HideTarget feedItem = this.helper.feedItem;
            FeedActionHandler.handleAction(feedItem.row, feedItem.media, feedItem.position, HashtagMenuAction.CLICKED_HIDE);
            return;
        }
        if (this.helper.context.getString(R.string.about_facebook_dialog_title).contentEquals(option)) {
            FragmentNavigator fragmentNavigator2 = new FragmentNavigator(this.helper.activity);
            fragmentNavigator2.fragment = FeedManager.getInstance().getAboutFragment();
            fragmentNavigator2.replace();
            return;
        }
    }
}
