/*
 * Supplies three fixed creator NUX pages, built from string and drawable resources in the
 * constructor, and binds them into recycled creator_nux_page views. A new view gets a holder, the
 * shared title typeface and a pressable action button whose listener receives this adapter and
 * that holder. Every bind then rewrites the text, image, isLastPage and button label, so a reused
 * view never keeps an earlier page's values.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class CreatorNuxPagerAdapter extends BaseAdapter {
    /**
     * Private and filled only in the constructor, so positions stay the same for the adapter's
     * lifetime.
     */
    private List<CreatorNuxPage> pages = new ArrayList();
    public final ProfileOverlayController listener;

    @Override
    public final Object getItem(int i) {
        return this.pages.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Using the position as the id holds up because the page list never changes after
        // construction.
        return i;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    /**
     * The order of the adds defines the page order; the third page is the last one and gets the
     * create-channel label.
     */
    public CreatorNuxPagerAdapter(Context context, ProfileOverlayController creatorNuxHost) {
        Resources resources = context.getResources();
        this.listener = creatorNuxHost;
        this.pages.add(new CreatorNuxPage(resources.getString(R.string.igtv_creator_nux_page1_title), resources.getString(R.string.igtv_creator_nux_page1_description), R.drawable.igtv_login_white));
        this.pages.add(new CreatorNuxPage(resources.getString(R.string.igtv_creator_nux_page2_title), resources.getString(R.string.igtv_creator_nux_page2_description), R.drawable.time_mobile));
        this.pages.add(new CreatorNuxPage(resources.getString(R.string.igtv_creator_nux_page3_title), resources.getString(R.string.igtv_creator_nux_page3_description), R.drawable.phone_mobile));
    }

    @Override
    public final int getCount() {
        return this.pages.size();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        CreatorNuxPageHolder creatorNuxPageHolder;
        Context context = viewGroup.getContext();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.creator_nux_page, viewGroup, false);
            creatorNuxPageHolder = new CreatorNuxPageHolder(view);
            creatorNuxPageHolder.titleText.setTypeface(FontProvider.getTypeface());
            AvatarViewBuilder avatarViewBuilder = new AvatarViewBuilder(creatorNuxPageHolder.actionButton);
            avatarViewBuilder.allowHapticFeedback = true;
            avatarViewBuilder.enabled = true;
            avatarViewBuilder.pressedScale = 0.97f;
            // The listener keeps the holder object itself, so it can read the isLastPage value set
            // by the most recent bind.
            avatarViewBuilder.listener = new CreatorNuxTouchListener(this, creatorNuxPageHolder);
            avatarViewBuilder.attach();
            view.setTag(creatorNuxPageHolder);
        } else {
            creatorNuxPageHolder = (CreatorNuxPageHolder) view.getTag();
        }
        CreatorNuxPage creatorNuxPage = this.pages.get(i);
        creatorNuxPageHolder.titleText.setText(creatorNuxPage.title);
        creatorNuxPageHolder.descriptionText.setText(creatorNuxPage.description);
        creatorNuxPageHolder.imageView.setImageResource(creatorNuxPage.imageRes);
        // With three pages, only i == 2 is last and gets create_channel; positions 0 and 1 show
        // next.
        creatorNuxPageHolder.isLastPage = i == this.pages.size() - 1;
        if (i == this.pages.size() - 1) {
            creatorNuxPageHolder.actionButton.setText(R.string.igtv_creator_nux_create_channel);
        } else {
            creatorNuxPageHolder.actionButton.setText(R.string.next);
        }
        return view;
    }
}
