/*
 * Builds a dialog, with no back-key or outside-touch dismissal, whose image pairs the user's
 * avatar with an archive prompt icon set inside a gradient ring on a white disc, plus an OK button
 * and a settings button. All work happens in the constructor, and only the dialog field holds the
 * result. Every size is derived from the tray avatar dimension plus small dp-based margin and
 * stroke widths, so the avatar and prompt stacks come out the same outer size.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class ArchiveOptOutDialog {
    public final Activity activity;
    public final Bitmap avatarBitmap;
    public final Dialog dialog;
    public final UserSession userSession;

    public ArchiveOptOutDialog(Activity activity, UserSession userSession, Bitmap avatarBitmap) {
        this.activity = activity;
        this.userSession = userSession;
        this.avatarBitmap = avatarBitmap;
        VerticalDialogBuilder b = new VerticalDialogBuilder(activity);
        b.dialog.setCancelable(false);
        b = b.setCanceledOnTouchOutside(false).setTitleResId(R.string.archive_opt_out_dialog_title).setMessageResId(R.string.archive_opt_out_dialog_body).setPrimaryButton(R.string.ok, new ArchiveDialogOkListener(this));
        b = b.setNegativeButton(R.string.archive_opt_out_dialog_settings_button, new ArchiveDialogSettingsListener(this, userSession));
        // Both dp values are rounded to whole pixels; at a density where 1dp is 2px this gives
        // margin 4 and strokeWidth 2.
        int margin = Math.round(ViewUtils.dpToPx(activity, 2));
        int strokeWidth = Math.round(ViewUtils.dpToPx(activity, 1));
        int s = activity.getResources().getDimensionPixelSize(R.dimen.tray_avatar_inner_size);
        // With margin 4, stroke 2 and an inner size of 100, the outer box is (4+2)*2+100 = 112 and
        // the ring box is 2*2+100 = 104, which is exactly 112 minus the margin on both sides.
        int avatarSizeWithMargin = (margin + strokeWidth) * 2 + s;
        int size = (strokeWidth * 2) + s;
        Rect avatarRingBounds = new Rect(0, 0, size, size);
        Rect outerRingBounds = new Rect(0, 0, avatarSizeWithMargin, avatarSizeWithMargin);
        int color = ColorResources.getColor(activity, R.color.grey_1);
        int color2 = ColorResources.getColor(activity, R.color.grey_3);
        LinearGradient storyRingGradient = GradientPatterns.createGradient(activity, s, s);
        OvalShape outerRingShape = new OvalShape();
        ShapeDrawable avatarStory = new ShapeDrawable(outerRingShape);
        avatarStory.setBounds(outerRingBounds);
        // A white color filter over the outer oval turns it into a plain white disc, the bottom
        // layer behind the ring and icon.
        avatarStory.setColorFilter(ColorFilterFactory.createColorFilter(Color.WHITE));
        OvalShape ringShape = new OvalShape();
        ShapeDrawable avatarRing = new ShapeDrawable(ringShape);
        avatarRing.setBounds(avatarRingBounds);
        Drawable tintedRing = DrawableTinter.tint(activity, storyRingGradient, avatarRing);
        Drawable archivePrompt = ColorResources.getDrawable(activity, R.drawable.archive_prompt);
        // The layer order matters: setLayerInset below addresses index 1 as the ring and index 2
        // as the icon, so reordering this array moves the insets onto the wrong layers.
        LayerDrawable promptDrawable = new LayerDrawable(new Drawable[]{avatarStory, tintedRing, archivePrompt});
        promptDrawable.setLayerInset(1, margin, margin, margin, margin);
        // Centers the icon in the outer box; a 48px-wide icon in a 112px box gets
        // round((112-48)/2) = 32 on every side.
        int promptInset = Math.round((avatarSizeWithMargin - archivePrompt.getIntrinsicWidth()) / 2.0f);
        promptDrawable.setLayerInset(2, promptInset, promptInset, promptInset, promptInset);
        AvatarDrawable avatarDrawable;
        // With no bitmap, the avatar drawable is given the current user's profile picture URL
        // instead of an image.
        if (avatarBitmap != null) {
            avatarDrawable = new AvatarDrawable(avatarSizeWithMargin, margin, Color.WHITE, strokeWidth, color2, color, false, null);
            avatarDrawable.setBitmap(avatarBitmap);
        } else {
            avatarDrawable = new AvatarDrawable(avatarSizeWithMargin, margin, Color.WHITE, strokeWidth, color2, color, false, userSession.getCurrentUser().getProfilePictureUrl());
        }
        // The avatar goes first and the prompt second, which sets their order in the stack.
        List drawables = new ArrayList();
        drawables.add(avatarDrawable);
        drawables.add(promptDrawable);
        this.dialog = b.setImage(new AvatarStackDrawable(activity, drawables, avatarSizeWithMargin, 0.27f, false, Orientation.HORIZONTAL)).dialog;
    }
}
