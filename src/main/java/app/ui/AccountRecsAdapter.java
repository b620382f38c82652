/*
 * Supplies account recommendation cells to a list, each showing a carousel of the account's media
 * behind an avatar, a title, a subtitle and a follow button. getView inflates a cell only when no
 * recycled view is given, caches an AccountRecViewHolder in its tag, then rebinds every field from
 * the item at that position. Follow and cell clicks go to the impression listener along with the
 * section index, the section size and the position. Impressions are reported once per user id,
 * tracked in the seenUserIds set held by seenIds.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalnera.common.ui.widget.imageview.FadingCarouselImageView;
import com.dalnera.user.follow.FollowButton;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AccountRecsAdapter extends BaseAdapter {
    private final AnalyticsModule moduleProvider;
    private final FooterFactory seenIds;
    private final Context context;
    private final UserSession session;
    private final HeaderFactory impressionListener;
    /**
     * These three fields are public and mutable, so a caller can swap the model or the section
     * position, and later getView calls pick up the new values.
     */
    public int sectionIndex;
    public int sectionSize;
    public AccountRecsModel model;

    public AccountRecsAdapter(AccountRecsModel model, Context context, UserSession session,
                              AnalyticsModule moduleProvider, HeaderFactory listener,
                              int sectionIndex, int sectionSize, FooterFactory seenIds) {
        this.model = model;
        this.context = context;
        this.session = session;
        this.moduleProvider = moduleProvider;
        this.impressionListener = listener;
        this.sectionIndex = sectionIndex;
        this.sectionSize = sectionSize;
        this.seenIds = seenIds;
    }

    @Override public int getCount(){
        return model.items.size();
    }

    @Override public Object getItem(int offset){
        return model.items.get(offset);
    }

    @Override public long getItemId(int itemOffset){
        // The row id comes from the hash of the item's id string, so the same account keeps the
        // same row id when the list data changes.
        return model.items.get(itemOffset).id.hashCode();
    }

    public final View getView(int itemOffset, View convertView, ViewGroup parent){
        View view = convertView;
        // Only a freshly inflated view gets a holder here; a recycled convertView is expected to
        // already carry one in its tag, which is read back below.
        if (convertView == null){
            view = LayoutInflater.from(context).inflate(R.layout.account_recs_with_avatar_in_middle_unit,parent, false);
            AccountRecViewHolder holder = new AccountRecViewHolder(view);
            view.setTag(holder);
        }
        AccountRecItem item = (AccountRecItem) getItem(itemOffset);
        UserSession session = this.session;
        AnalyticsModule moduleProvider = this.moduleProvider;
        Context context = this.context;
        HeaderFactory listener = this.impressionListener;
        int sectionIndex = this.sectionIndex;
        int sectionSize = this.sectionSize;
        FooterFactory seenIds = this.seenIds;
        AccountRecViewHolder holder = (AccountRecViewHolder) view.getTag();
        FadingCarouselImageView backgroundImage = holder.backgroundImage;
        List<Media> mediaList = item.mediaList;
        User user = item.user;
        // With no media the background becomes INVISIBLE rather than GONE, so the cell keeps the
        // same layout space either way.
        if (mediaList != null && !mediaList.isEmpty()) {
            backgroundImage.moduleName = moduleProvider.getModuleName();
            List<String> urls = new ArrayList();
            if (mediaList != null) {
                Iterator it = mediaList.iterator();
                while (it.hasNext()) {
                    Media media = (Media) it.next();
                    // Null media entries are skipped, so a list of three media with one null gives
                    // the carousel two urls.
                    if (media != null) {
                        urls.add(media.toImageUrl(context));
                    }
                }
            }
            backgroundImage.setUrls(urls);
            backgroundImage.setVisibility(View.VISIBLE);
        } else {
            backgroundImage.setVisibility(View.INVISIBLE);
        }
        // Visibility is set on every bind, so a recycled cell shows the avatar and follow button
        // whatever its previous state.
        holder.avatar.setVisibility(View.VISIBLE);
        holder.avatar.setUrl(user.getProfilePicUrl());
        holder.titleView.setText(item.title);
        holder.subtitleView.setText(item.subtitle);
        holder.followButton.setVisibility(View.VISIBLE);
        holder.followButton.followSource = "account_recs";
        FollowButton followButton = holder.followButton;
        // The click listener carries the item, the section index, the section size and the offset,
        // so a follow can be tied to this exact position.
        followButton.bind(session, user, new AccountRecClickListener(listener, item, sectionIndex, sectionSize, itemOffset));
        String userId = user.getId();
        holder.root.setOnClickListener(new ProfileFollowClickListener(listener, userId, item, sectionIndex, sectionSize, itemOffset));
        // Report an impression only the first time a user is shown
        boolean isSeen = false;
        User user2 = item.user;
        if (user2 != null && seenIds.seenUserIds.contains(user2.getId())) {
            isSeen = true;
        }
        if (!isSeen) {
            User user3 = item.user;
            if (user3 != null) {
                // The id is recorded before the impression is sent, so a later rebind of the same
                // user skips the report, even at another offset or in another adapter that shares
                // this seenIds.
                seenIds.seenUserIds.add(user3.getId());
            }
            listener.onImpression(item, sectionIndex, sectionSize, itemOffset);
        }
        return view;
    }
}
