/*
 * Feeds suggested-user cards to an adapter view from a RecommendedUserSource. Each card view is
 * inflated once with a SuggestedUserCardHolder in its tag. It is then rebound per position with
 * the user's avatar, names, verified badge, recent media and a follow button. Click, dismiss and
 * follow listeners each capture the adapter, the position and the item, and removeItem is the path
 * for taking a card out. The dataSource must be set before the adapter is asked for counts or
 * items.
 */
package app.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalnera.common.ui.widget.imageview.IgImageView;

import app.AppEventBus;

import info.greensoft.igplus.R;

import java.util.Iterator;
import java.util.List;

public final class SuggestedUserCardAdapter extends BaseAdapter {
    private final int cardHeight;
    private final int cardWidth;
    public RecommendedUserSource dataSource;
    public final EventSource eventSource;
    public LoadingController loadingController;
    public final Runnable onDataChanged;
    public final UserSession userSession;

    /**
     * i and i2 are the card width and height in pixels handed to each holder.
     */
    public SuggestedUserCardAdapter(UserSession userSession, EventSource eventSource, int i, int i2, Runnable runnable) {
        this.userSession = userSession;
        this.eventSource = eventSource;
        this.cardWidth = i;
        this.cardHeight = i2;
        this.onDataChanged = runnable;
    }

    /**
     * Removal triggers the loading controller's refresh listener when both exist. When the last
     * card goes, an empty event is posted and the adapter is not refreshed; otherwise it is.
     */
    public static void removeItem(SuggestedUserCardAdapter adapter, int position) {
        adapter.dataSource.remove(position);
        LoadingController controller = adapter.loadingController;
        if (controller != null) {
            RefreshListener refreshListener = controller.refreshListener;
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
        if (adapter.getCount() == 0) {
            AppEventBus.instance.post(new SuggestedUsersEmptyEvent());
            return;
        }
        AdapterRefresher.notifyDataSetChanged(adapter, 388110832);
    }

    private static void bindMedia(SuggestedUserCardHolder suggestedUserCardHolder, RecommendedUserItem recommendedUserItem) {
        List list = recommendedUserItem.media;
        int i;
        IgImageView igImageView;
        // With no media, every image slot is cleared so a reused card shows no old pictures.
        if (list == null) {
            for (i = 0; i < suggestedUserCardHolder.mediaContainer.getChildCount(); i++) {
                ((IgImageView) suggestedUserCardHolder.mediaContainer.getChildAt(i)).setImageDrawable(null);
            }
            return;
        }
        // Drops non-photo media from the item's list when the filter is on
        if (!DebugFlags.isDebugBuild() && ComposerExperiments.photoOnlyFilter.get().booleanValue()) {
            Iterator listIterator = list.listIterator();
            while (listIterator.hasNext()) {
                Media media = (Media) listIterator.next();
                if (media != null && media.getMediaType() != MediaType.PHOTO) {
                    listIterator.remove();
                }
            }
        }
        int size = list.size();
        // Slots are filled in order; e.g. two media and three slots fill slots 0 and 1 and clear
        // slot 2.
        for (i = 0; i < suggestedUserCardHolder.mediaContainer.getChildCount(); i++) {
            igImageView = (IgImageView) suggestedUserCardHolder.mediaContainer.getChildAt(i);
            if (i < size) {
                igImageView.setUrl(PhotoUrls.getGridThumbnail(((Media) list.get(i)).getPhotoUrls(), ImageCropMode.SQUARE).url);
            } else {
                igImageView.setImageDrawable(null);
            }
        }
    }

    @Override
    public final int getCount() {
        return this.dataSource.count();
    }

    @Override
    public final Object getItem(int i) {
        return this.dataSource.getItem(i);
    }

    @Override
    public final long getItemId(int i) {
        // All items share id 0, so ids cannot tell cards apart.
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.suggested_user_card_redesign, viewGroup, false);
            inflate.setTag(new SuggestedUserCardHolder(inflate, this.cardWidth, this.cardHeight));
            view = inflate;
        }
        RecommendedUserItem recommendedUserItem = (RecommendedUserItem) getItem(i);
        SuggestedUserCardHolder suggestedUserCardHolder = (SuggestedUserCardHolder) view.getTag();
        User user = recommendedUserItem.user;
        // Listeners are recreated on each bind so they carry this position and item.
        suggestedUserCardHolder.containerView.setOnClickListener(new CardClickListener(this, i, recommendedUserItem));
        suggestedUserCardHolder.avatarImage.setUrl(user.getProfilePicUrl());
        VerifiedBadges.showVerifiedBadge(suggestedUserCardHolder.usernameText, user.isVerified());
        suggestedUserCardHolder.dismissButton.setOnClickListener(new CardDismissListener(this, i, recommendedUserItem));
        suggestedUserCardHolder.usernameText.setText(user.getUsername());
        // An empty or null full name falls back to the username.
        suggestedUserCardHolder.nameText.setText(TextUtils.isEmpty(user.fullName) ? user.getUsername() : user.fullName);
        bindMedia(suggestedUserCardHolder, recommendedUserItem);
        suggestedUserCardHolder.contextText.setText(recommendedUserItem.context);
        suggestedUserCardHolder.followButton.setVisibility(View.VISIBLE);
        suggestedUserCardHolder.followButton.bind(this.userSession, user, new CardFollowListener(this, i, recommendedUserItem));
        return view;
    }
}
