/*
 * Creates and fills recipient rows. createRow inflates the layout and attaches a
 * SelectableUserViewHolder as its tag. bindRow, which needs a view from createRow, writes a
 * RecipientRowModel's title, subtitle, one or two avatars, badge and one-tap button state into
 * that holder. resolvePresence picks the button's setting, preferring a target-specific setting
 * and otherwise checking whether the target is in the shared recipient list. Each bind ends by
 * reporting the target, kind and badge count to the ShareTargetSource.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

import info.greensoft.igplus.R;

public final class RecipientRowBinder {
    public static View createRow(ViewGroup parent) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.selectable_user_row, parent, false);
        convertView.setTag(new SelectableUserViewHolder(convertView));
        return convertView;
    }

    private static StorySettings resolvePresence(StorySettingsStore settingsStore, DirectShareTarget target) {
        StorySettings settings = settingsStore.getSetting(StorySettingKey.forTarget(target));
        // A state of 0 or -1 counts as unset and falls through to the list lookup; any other state
        // is returned as is.
        if (!(settings.state == 0 || settings.state == -1)) {
            return settings;
        }
        // Fall back to the shared recipient list when the target has no explicit setting
        StorySetting storySetting = settingsStore.findSetting(StorySettingKey.RECIPIENT_LIST);
        // With no stored recipient list, the target gets NONE.
        if (storySetting == null) {
            return StorySettings.NONE;
        }
        // The setting stored under RECIPIENT_LIST is cast to RecipientListSetting; INCLUDED is
        // returned only if its recipients contain this target.
        return ((RecipientListSetting) storySetting).recipients.contains(target) ? StorySettings.INCLUDED : StorySettings.NONE;
    }

    public static void bindRow(View view, RecipientRowModel recipientRowModel, ShareTargetSource shareTargetSource, StoryStatusProvider storyStatusProvider, OneTapButtonListener oneTapListener) {
        // The tag must be the holder set by createRow, so only views from createRow can be bound.
        SelectableUserViewHolder selectableUserViewHolder = (SelectableUserViewHolder) view.getTag();
        DirectShareTarget directShareTarget = recipientRowModel.shareTarget;
        Checks.checkNotNull(directShareTarget);
        selectableUserViewHolder.username.setText(recipientRowModel.title);
        // The verified flag is passed only for a single-recipient row whose recipient is verified.
        UsernameBinder.bind(selectableUserViewHolder.username, recipientRowModel.title, recipientRowModel.recipients.size() == 1 && recipientRowModel.recipients.get(0).isVerified());
        if (!TextUtils.isEmpty(recipientRowModel.subtitle)) {
            selectableUserViewHolder.info.setText(recipientRowModel.subtitle);
            selectableUserViewHolder.info.setVisibility(View.VISIBLE);
        } else {
            selectableUserViewHolder.info.setVisibility(View.GONE);
        }
        // Group rows show the first two recipients' pictures as a double avatar, and single rows
        // show the first recipient's. getFirstRecipient needs a non-empty list, which both
        // RecipientRowModel factories guarantee.
        if (recipientRowModel.recipients.size() > 1) {
            GradientSpinnerAvatarView gradientSpinnerAvatarView = selectableUserViewHolder.avatar;
            String firstAvatarUrl = recipientRowModel.getFirstRecipient().getProfilePicUrl();
            Checks.checkState(recipientRowModel.recipients.size() > 1);
            gradientSpinnerAvatarView.setDoubleAvatarUrls(firstAvatarUrl, recipientRowModel.recipients.get(1).getProfilePicUrl(), null);
        } else {
            selectableUserViewHolder.avatar.setAvatarUrl(recipientRowModel.getFirstRecipient().getProfilePicUrl(), null);
        }
        // The spinner ring is hidden on every bind.
        selectableUserViewHolder.avatar.setGradientSpinnerVisible(false);
        GradientSpinnerAvatarView badgeAvatarView = selectableUserViewHolder.avatar;
        boolean showBadge = recipientRowModel.showBadge;
        Drawable drawable = null;
        if (showBadge) {
            drawable = ColorResources.getDrawable(view.getContext(), R.drawable.presence_indicator_badge_medium);
        }
        // A null drawable clears any badge left over on a recycled row.
        badgeAvatarView.setBadgeDrawable(drawable);
        // The settings store from storyStatusProvider decides the one-tap button's state for this
        // target.
        selectableUserViewHolder.oneTapButton.bind(resolvePresence(storyStatusProvider.get(), directShareTarget), oneTapListener);
        shareTargetSource.onTargetBound(directShareTarget, recipientRowModel.kind, recipientRowModel.badgeCount);
    }
}
