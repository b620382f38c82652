/*
 * Renders the row that shares to the FAVORITES audience. A new view gets its holder, typeface and
 * gradient star icon once, and each getView call then rebinds the selection state, long press,
 * background and one-tap button. The state of the SHARE_TARGET setting decides between two paths.
 * Either the row and button fade in and the button is bound to the STORY_STATUS setting with a
 * RecipientPickerListener, or the row is dimmed and the button is hidden.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class FavoritesStoryRowBinder extends RowAdapter {
    private final StoryDataSource threadController;
    private final CloseFriendsSettings shareTarget;
    private final StoryStatusProvider storyStatus;
    private final UserSession mediaStore;
    private final String[] userIds;

    public FavoritesStoryRowBinder(UserSession userSession, StoryDataSource storyDataSource, CloseFriendsSettings closeFriendsSettings, StoryStatusProvider storyStatusProvider, String[] ids) {
        this.mediaStore = userSession;
        this.threadController = storyDataSource;
        this.shareTarget = closeFriendsSettings;
        this.storyStatus = storyStatusProvider;
        this.userIds = ids;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object extra) {
        if (view == null) {
            Context context = viewGroup.getContext();
            // The typeface and star drawable depend only on the context, so they are set once on
            // first inflation and survive recycling.
            view = LayoutInflater.from(context).inflate(R.layout.recipient_picker_add_to_favorites_story, viewGroup, false);
            FavoritesStoryViewHolder holder = new FavoritesStoryViewHolder(view);
            holder.labelView.setTypeface(FontProvider.getTypeface());
            Drawable drawable = RingDrawables.buildGreenGradientDrawable(context, R.drawable.close_friends_star);
            holder.iconView.setImageDrawable(drawable);
            view.setTag(holder);
        }
        FavoritesStoryViewHolder viewHolder = (FavoritesStoryViewHolder) view.getTag();
        RecipientRowModel row = (RecipientRowModel) item;
        CloseFriendsSettings closeFriendsSettings = this.shareTarget;
        StoryStatusProvider storyStatusProvider = this.storyStatus;
        // A new listener is built on every bind. It carries the session, the data source, the
        // status provider, the FAVORITES audience and the ids, and passes false where
        // YourStoryRowAdapter passes its computed sharing flag.
        RecipientPickerListener listener = new RecipientPickerListener(this.mediaStore, this.threadController, storyStatusProvider, false, MediaAudience.FAVORITES, this.userIds);
        viewHolder.iconView.setActivated(row.selected);
        viewHolder.containerView.setOnLongClickListener(new FavoritesLongClickListener(closeFriendsSettings));
        // The background is replaced only when the model supplies one; a recycled view whose model
        // drawable is null keeps whatever background it had.
        if (row.drawable != null) {
            viewHolder.containerView.setBackground(row.drawable);
        }
        int state = storyStatusProvider.get().getSetting(StorySettingKey.SHARE_TARGET).state;
        // states 1 and 2 dim the row and hide the one-tap button
        if (state != 2 && state != 1) {
            ViewAnimator animator = ViewAnimator.of(viewHolder.oneTapButtonView).reset().alphaTo(1.0f);
            // Both branches reset the animators first, so a recycled row that switches branches
            // does not keep a fade from its previous bind.
            animator.startTag = 0;
            animator.start();
            ViewAnimator.of(viewHolder.containerView).reset().alphaTo(1.0f).start();
            viewHolder.oneTapButtonController.setVisible(true);
            viewHolder.oneTapButtonController.bind(storyStatusProvider.get().getSetting(StorySettingKey.STORY_STATUS), listener);
        } else {
            ViewAnimator animator = ViewAnimator.of(viewHolder.oneTapButtonView).reset().alphaTo(0.0f);
            animator.endTag = 4;
            animator.start();
            ViewAnimator.of(viewHolder.containerView).reset().alphaTo(0.5f).start();
            viewHolder.oneTapButtonController.setVisible(false);
        }
        return view;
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
