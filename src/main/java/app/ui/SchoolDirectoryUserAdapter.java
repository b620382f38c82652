/*
 * Binds User items to rows of the school directory list, reusing a view holder kept in each row's
 * tag. Every bind sets all listeners, texts and visibilities afresh, so a recycled row carries
 * nothing over from its previous user. Taps are not handled here: each listener gets the report
 * host and the user, and the avatar listener also gets the resolved reel when there is one. The
 * viewer's session decides which extra controls appear, since the viewer's own row gets no message
 * or overflow buttons.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class SchoolDirectoryUserAdapter extends RowAdapter {
    private final Context context;
    private final ReportHost listener;
    private final UserSession viewer;

    public SchoolDirectoryUserAdapter(Context context, UserSession userSession, ReportHost reportHost) {

        this.context = context;
        this.listener = reportHost;
        this.viewer = userSession;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
        // A row is inflated only when no recycled view is passed in. The holder is stored in the
        // tag so later binds can skip the view lookups.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.row_school_directory_user, null);
            view.setTag(new SchoolUserViewHolder(view));
        }
        SchoolUserViewHolder schoolUserViewHolder = (SchoolUserViewHolder) view.getTag();
        User user = (User) item;
        UserSession userSession = this.viewer;
        ReportHost reportHost = this.listener;
        schoolUserViewHolder.container.setOnClickListener(new SchoolUserClickListener(reportHost, user));
        schoolUserViewHolder.avatar.setAvatarUrl(user.getProfilePicUrl(), null);
        // The ring resolver returns a reel model or null. A non-null result shows the gradient
        // spinner and makes the avatar open that reel; otherwise the avatar gets a plain click
        // listener.
        ReelModel apply = ApiClient.ringResolver.resolveRing(userSession, user, user.reelInfo);
        if (apply != null) {
            schoolUserViewHolder.avatar.setGradientSpinnerVisible(true);
            schoolUserViewHolder.avatar.setOnClickListener(new AvatarReelClickListener(reportHost, user, apply, schoolUserViewHolder));
        } else {
            schoolUserViewHolder.avatar.setGradientSpinnerVisible(false);
            schoolUserViewHolder.avatar.setOnClickListener(new AvatarClickListener(reportHost, user));
        }
        schoolUserViewHolder.username.setText(user.getUsername());
        if (!TextUtils.isEmpty(user.fullName)) {
            schoolUserViewHolder.fullname.setText(user.fullName);
            // Both branches set the visibility because the view may be
            // recycled.
            schoolUserViewHolder.fullname.setVisibility(View.VISIBLE);
        } else {
            schoolUserViewHolder.fullname.setVisibility(View.GONE);
        }
        // Social context text takes priority. When it is empty and the row is the viewer's own,
        // the follow context text is shown instead; for any other user the line is hidden.
        if (!TextUtils.isEmpty(user.socialContext)) {
            schoolUserViewHolder.socialContext.setText(user.socialContext);
            schoolUserViewHolder.socialContext.setVisibility(View.VISIBLE);
        } else if (userSession.userId.equals(user.getId())) {
            schoolUserViewHolder.socialContext.setText(user.followContext.text);
            schoolUserViewHolder.socialContext.setVisibility(View.VISIBLE);
        } else {
            schoolUserViewHolder.socialContext.setVisibility(View.GONE);
        }
        // Messaging and reporting are offered only for other users, found by comparing the
        // session's user id with the row's id.
        if (!userSession.userId.equals(user.getId())) {
            schoolUserViewHolder.directMessageButton.setVisibility(View.VISIBLE);
            schoolUserViewHolder.overflowMenu.setVisibility(View.VISIBLE);
            schoolUserViewHolder.directMessageButton.setOnClickListener(new DirectMessageClickListener(reportHost, user));
            schoolUserViewHolder.overflowMenu.setOnClickListener(new ReportUserClickListener(reportHost, user));
        } else {
            schoolUserViewHolder.directMessageButton.setVisibility(View.GONE);
            schoolUserViewHolder.overflowMenu.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public final void bindViewHolder(ViewTypeBuilder viewTypeCollector, Object item, Object state) {
        User user = (User) item;
        Integer num = (Integer) state;
        viewTypeCollector.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
