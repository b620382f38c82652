/*
 * createRelatedBusinessView inflates the top or bottom layout chosen by the
 * relatedBusinessPosition flag and tags it with a RelatedBusinessHolder. bindRelatedBusiness then
 * fills that holder from a User and sets a click listener on the whole row. "top" selects the top
 * layout, and only "bottom" adds the name suffix in bind, so any other value gets the bottom
 * layout without the suffix.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

/**
 * Display the Related Business in the feed
 */
public final class RelatedBusinessBinder {
    public static void bindRelatedBusiness(final Context context, final RelatedBusinessHolder relatedBusinessHolder, final User user, final RelatedBusinessListener relatedBusinessListener) {
        // Header row
        if (relatedBusinessHolder.titleText != null) {
            // A layout without title_text_view leaves titleText null, and the title is then
            // skipped.
            relatedBusinessHolder.titleText.setText(R.string.related_business);
        }

        // Username row
        relatedBusinessHolder.username.setText(user.getUsername());

        // If app is below Lollipop (API 21), we need to adjust the vertical alignment of the verified badge
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            VerifiedBadges.showVerifiedBadge(relatedBusinessHolder.username, user.isVerified());
        } else {
            final float fontScale = context.getResources().getConfiguration().fontScale;
            // For an intrinsic height of 30 and fontScale 1.3, -30 * 0.3 / 2 is about -4.5,
            // truncated to -4. At scale 1.0 the offset is 0, and below 1.0 it turns positive.
            final int heightIncrease = (int)(-ColorResolver.getDrawable(context, R.drawable.verified_profile).mutate().getIntrinsicHeight() * (fontScale - 1.0f) / 2.0f);
            VerifiedBadges.showVerifiedBadgeWithPadding(relatedBusinessHolder.username, user.isVerified(), heightIncrease, context.getResources().getColor(R.color.blue_5));
        }

        // Profile image row
        relatedBusinessHolder.profileImage.setUrl(user.getProfilePicUrl());
        final StringBuilder composedFullName = new StringBuilder(user.fullName);

        // Full name and related business name combination
        if (ExperimentFlags.relatedBusinessPosition.getValue().equals("bottom") && !TextUtils.isEmpty(composedFullName)) {
            composedFullName.append(" - " + context.getResources().getString(R.string.related_business));
        }

        relatedBusinessHolder.fullName.setText(composedFullName);

        // The view holder listener
        relatedBusinessHolder.root.setOnClickListener(new RelatedBusinessClickListener(relatedBusinessListener, user));
    }

    public static View createRelatedBusinessView(final Context context, final ViewGroup viewGroup) {
        final int layoutId = ExperimentFlags.relatedBusinessPosition.getValue().equals("top") ? R.layout.location_feed_related_business_top : R.layout.location_feed_related_business_bottom;
        final View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        view.setTag(new RelatedBusinessHolder((TextView)view.findViewById(R.id.title_text_view), (TextView)view.findViewById(R.id.username), (CircularImageView)view.findViewById(R.id.profile_imageview), (TextView)view.findViewById(R.id.fullname), (LinearLayout)view));

        return view;
    }

}
