/*
 * Caches the child views of one inbox thread row, looked up once from the row view so binding can
 * reuse them. All lookups are scoped to the row's inbox container, so that container must exist in
 * the view passed in. Widgets present in every row are kept as text and image views, while
 * optional parts such as presence, unread badge, reply and video-call buttons are ViewStubs
 * wrapped in LazyViewStub holders.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

import info.greensoft.igplus.R;

public final class InboxRowHolder {
    public final GradientSpinnerAvatarView avatar;
    public final ViewGroup container;
    public final TextView digest;
    public final LazyViewStub optionStub;
    public final LazyViewStub presenceStub;
    public final ImageView starIcon;
    /**
     * Starts null; nothing in this constructor assigns it.
     */
    public String subtitleCache;
    public final LazyViewStub unreadBadgeStub;
    public final TextView username;
    public final LazyViewStub replyButtonStub;
    public final ImageView muteIcon;
    public final LazyViewStub socialContextStub;
    public final TextView timestamp;
    public final LazyViewStub toggleStub;
    public final LazyViewStub videoCallStub;

    public InboxRowHolder(View view) {
        this.container = (ViewGroup) view.findViewById(R.id.row_inbox_container);
        // Searching inside the container rather than the whole view limits each lookup to this
        // row's own subtree.
        this.avatar = (GradientSpinnerAvatarView) this.container.findViewById(R.id.avatar_container);
        this.container.findViewById(R.id.row_inbox_username_digest_container);
        this.digest = (TextView) this.container.findViewById(R.id.row_inbox_digest);
        this.username = (TextView) this.container.findViewById(R.id.row_inbox_username);
        this.timestamp = (TextView) this.container.findViewById(R.id.row_inbox_timestamp);
        this.container.findViewById(R.id.options_text_view_container);
        this.muteIcon = (ImageView) this.container.findViewById(R.id.row_inbox_mute);
        // The stubs are only wrapped; this constructor itself inflates none of them.
        this.socialContextStub = new LazyViewStub((ViewStub) this.container.findViewById(R.id.social_context_stub));
        this.starIcon = (ImageView) this.container.findViewById(R.id.row_inbox_star);
        this.toggleStub = new LazyViewStub((ViewStub) this.container.findViewById(R.id.toogle_stub));
        this.unreadBadgeStub = new LazyViewStub((ViewStub) this.container.findViewById(R.id.unread_badge_stub));
        this.optionStub = new LazyViewStub((ViewStub) this.container.findViewById(R.id.inbox_option_stub));
        this.replyButtonStub = new LazyViewStub((ViewStub) this.container.findViewById(R.id.inbox_reply_button_stub));
        this.videoCallStub = new LazyViewStub((ViewStub) this.container.findViewById(R.id.inbox_video_call_button_stub));
        this.presenceStub = new LazyViewStub((ViewStub) this.container.findViewById(R.id.direct_inbox_row_layout_presence_emitter_stub));
    }
}
