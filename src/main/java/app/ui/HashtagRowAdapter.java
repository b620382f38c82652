/*
 * Renders one hashtag per row in a sectioned list, reusing an inflated row through a
 * HashtagRowHolder on its tag. An experiment flag, read once at construction, chooses the look.
 * With it on, the row shows a profile picture or placeholder plus a branding badge. With it off,
 * the row shows a padded outline icon and the badge is hidden. Click and long-click listeners are
 * rebuilt on each bind and pass the hashtag, and for clicks the row position, to the
 * HashtagListener.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.reels.ui.badge.ReelBrandingBadgeView;

import info.greensoft.igplus.R;

public final class HashtagRowAdapter extends BaseRowAdapter
{
    /**
     * Read once in the constructor, so a later change to the experiment value only reaches
     * adapters created after it.
     */
    private final boolean useNewAvatar;
    private final Context context;
    private final HashtagListener listener;

    public HashtagRowAdapter(Context context, HashtagListener listener)
    {
        useNewAvatar = ComposerExperiments.hashtagAvatars.getValue();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getViewTypeCount()
    {
        // A single view type, so any recycled row can be rebound to any hashtag.
        return 1;
    }

    @Override
    public final void addViewTypes(ViewTypeBuilder builder, Object hashtag, Object rowPosition)
    {
        builder.addViewType(0);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object model, Object state)
    {
        // View lookups and the fake-bold setting happen only at inflation; later binds read the
        // holder back from the view tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.row_hashtag, parent, false);
            HashtagRowHolder row = new HashtagRowHolder();
            row.avatar =
                    (IgImageView) convertView
                            .findViewById(R.id.row_search_hash_tag_image_view);
            row.badge = (ReelBrandingBadgeView)
            convertView
                    .findViewById(R.id.branding_badge);
            row.container =
                    convertView
                            .findViewById(R.id.row_hashtag_container);
            row.nameView = (TextView)
                    convertView
                            .findViewById(R.id.row_hashtag_textview_tag_name);
            row.nameView.getPaint().setFakeBoldText(true);
            row.subtitleView = (TextView)
                    convertView
                            .findViewById(R.id.row_hashtag_textview_tag_subtitle);
            convertView.setTag(row);
        }
        HashtagRowHolder row = (HashtagRowHolder) convertView
                .getTag();
        Hashtag hashtag = (Hashtag) model;
        Context context = this.context;
        // The state must be a RowPosition; its position goes to the click listener.
        int rowIndex = ((RowPosition) state).position;
        HashtagListener listener = this.listener;
        boolean useNewAvatar = this.useNewAvatar;
        ImageView i = row.avatar;
        // With the new avatar, a set picture URL is shown with zero padding. An empty URL shows a
        // grey placeholder instead.
        if (useNewAvatar)
        {
            if (!TextUtils.isEmpty(hashtag.profilePicUrl))
            {
                ((IgImageView) i)
                        .setUrl(hashtag.profilePicUrl);
                i.setPadding(0, 0, 0, 0);
            }
            else
            {
                IgImageView ig = (IgImageView) i;
                ig.setPlaceHolderColor(ColorResources.getColor(context,
                        R.color.grey_3));
                ig.showPlaceholder();
            }
        } else
        {
            // Old style: a fixed outline drawable with inner padding on all four sides.
            i.setImageDrawable(
                    ColorResources.getDrawable(context, R.drawable.instagram_hashtag_outline_24));
            int innerPadding = context.getResources().getDimensionPixelSize(
                    R.dimen.inner_padding);
            i.setPadding(innerPadding, innerPadding, innerPadding,
                    innerPadding);
        }
        View avatar = row.avatar;
        Context context2 = avatar.getContext();
        Resources resources = context2.getResources();
        // Start and end margins are applied on every bind in both styles. The avatar's layout
        // params must be MarginLayoutParams or the cast throws.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) avatar.getLayoutParams();
        MarginUtil.setMarginStart(layoutParams, resources
                .getDimensionPixelSize(
                        R.dimen.avatar_extra_margin_left_list_redesign));
        MarginUtil.setMarginEnd(layoutParams, resources
                .getDimensionPixelSize(
                        R.dimen.avatar_extra_margin_right_list_redesign));
        // Badge visibility is set both ways on every bind, so a recycled row never keeps the
        // previous hashtag's state.
        if (useNewAvatar)
        {
            row.badge
                    .setVisibility(View.VISIBLE);
            row.badge
                    .setBrandingType(ReelHashtagType.HASHTAG);
        }
        else
        {
            row.badge
                    .setVisibility(View.GONE);
        }
        row.container
                .setOnClickListener(new HashtagClickListener(listener, hashtag, rowIndex));
        row.container
                .setOnLongClickListener(new HashtagLongClickListener(listener, hashtag));
        row.nameView
                .setText(PatternHolder.format("#%s", hashtag.name));
        String subTitle = HashtagSubtitleFormatter.getSubtitle(context, hashtag);
        // The subtitle line collapses when the formatter returns null or empty, and is made
        // visible again otherwise.
        if (TextUtils.isEmpty(subTitle))
        {
            row.subtitleView
                    .setVisibility(View.GONE);
        }
        else
        {
            row.subtitleView
                    .setVisibility(View.VISIBLE);
            row.subtitleView
                    .setText(subTitle);
        }
        return convertView;
    }
}
