/*
 * Renders the row that shares to the whole story audience, MediaAudience.ALL. Each getView call
 * fills the profile slot with either a tinted plus drawable or the first recipient's picture. It
 * shows a sharing-preferences label only when canShareToFacebook is set and the preferences report
 * sharing available. The STORY_STATUS state then either fades the row in and binds the one-tap
 * button to the SHARE_TARGET setting, or dims the row and hides the button. A
 * RecipientPickerListener built on each bind carries what the button needs in order to act.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class YourStoryRowAdapter extends RowAdapter {
    /**
     * Set at construction; together with the story preferences it gates both the label and the
     * listener's sharing flag.
     */
    private final boolean canShareToFacebook;
    private final UserSession mediaStore;
    private final boolean showProfilePicture;
    private final StoryTarget storyTarget;
    private final StoryConfig2 storyPreferences;
    private final StoryStatusProvider storyStatus;
    private final String[] userIds;

    public YourStoryRowAdapter(UserSession userSession, StoryTarget storyTarget, StoryStatusProvider storyStatusProvider, StoryConfig2 storyPreferences, boolean canShareToFacebook, boolean showProfilePicture, String[] ids) {
        this.mediaStore = userSession;
        this.storyTarget = storyTarget;
        this.storyStatus = storyStatusProvider;
        this.storyPreferences = storyPreferences;
        this.canShareToFacebook = canShareToFacebook;
        this.showProfilePicture = showProfilePicture;
        this.userIds = ids;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object extra) {
        View rowView = view;
        if (view == null) {
            rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recipient_picker_add_to_story, viewGroup, false);
            rowView.setTag(new StoryRowViewHolder(rowView));
        }
        StoryRowViewHolder viewHolder = (StoryRowViewHolder) rowView.getTag();
        RecipientRowModel row = (RecipientRowModel) item;
        StoryTarget target = this.storyTarget;
        boolean canShare = this.canShareToFacebook;
        boolean sharingAvailable = this.storyPreferences.isSharingAvailable();
        boolean sharingToFacebook = this.storyPreferences.isSharingToFacebook();
        boolean showPlusIcon = this.showProfilePicture;
        StoryStatusProvider storyStatusProvider = this.storyStatus;
        // The listener's flag is true only when canShareToFacebook is set and the preferences
        // report isSharingToFacebook.
        RecipientPickerListener listener = new RecipientPickerListener(this.mediaStore, this.storyTarget, storyStatusProvider, this.canShareToFacebook && this.storyPreferences.isSharingToFacebook(), MediaAudience.ALL, this.userIds);
        // The showProfilePicture field, read here as showPlusIcon, selects the plus drawable when
        // true, so the recipient's picture is used only when it is false.
        if (showPlusIcon) {
            Context context = viewHolder.profilePictureView.getContext();
            viewHolder.profilePictureView.setImageDrawable(ColorResolver.getDrawable(context, R.drawable.your_story_plus));
            viewHolder.profilePictureView.setColorFilter(ColorFilters.createFilter(ColorResolver.getColor(context, R.color.grey_5)));
        } else {
            // This path needs the row model to return a first recipient whose profile picture URL
            // can be read.
            viewHolder.profilePictureView.setUrl(row.getFirstRecipient().getProfilePictureUrl());
        }
        // As in the favorites row, a null model drawable leaves the recycled view's earlier
        // background in place.
        if (row.drawable != null) {
            viewHolder.containerView.setBackground(row.drawable);
        }
        if (canShare && sharingAvailable) {
            viewHolder.sharingPreferencesLabel.setVisibility(View.VISIBLE);
            viewHolder.sharingPreferencesLabel.setText(sharingToFacebook ? R.string.recipient_picker_sharing_to_fb : R.string.recipient_picker_sharing_preferences);
            // The label is clickable only while no SHARE_TARGET setting is found; once such a
            // setting exists, the listener is cleared to null.
            viewHolder.sharingPreferencesLabel.setOnClickListener(storyStatusProvider.get().findSetting(StorySettingKey.SHARE_TARGET) == null ? new SharingPreferencesClickListener(target) : null);
        } else {
            viewHolder.sharingPreferencesLabel.setVisibility(View.GONE);
            // Clearing the listener matters because a recycled view may still carry one from an
            // earlier bind.
            viewHolder.sharingPreferencesLabel.setOnClickListener(null);
        }
        int state = storyStatusProvider.get().getSetting(StorySettingKey.STORY_STATUS).state;
        // states 1 and 2 dim the row and hide the one-tap button
        if (state != 2 && state != 1) {
            ViewAnimator animator = ViewAnimator.of(viewHolder.oneTapButtonView).reset().alphaTo(1.0f);
            animator.startTag = 0;
            animator.start();
            ViewAnimator.of(viewHolder.containerView).reset().alphaTo(1.0f).start();
            viewHolder.oneTapButtonController.setVisible(true);
            viewHolder.oneTapButtonController.bind(storyStatusProvider.get().getSetting(StorySettingKey.SHARE_TARGET), listener);
        } else {
            ViewAnimator animator = ViewAnimator.of(viewHolder.oneTapButtonView).reset().alphaTo(0.0f);
            animator.endTag = 4;
            animator.start();
            ViewAnimator.of(viewHolder.containerView).reset().alphaTo(0.5f).start();
            viewHolder.oneTapButtonController.setVisible(false);
        }
        return rowView;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void bindViewHolder(RowViewHolder rowViewHolder, Object item, Object extra) {
        rowViewHolder.setPosition(0);
    }
}
