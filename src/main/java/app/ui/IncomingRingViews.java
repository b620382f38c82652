/*
 * Looks up the incoming-call ringer's views by id in one layout and builds its gradient
 * background.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import info.greensoft.igplus.R;

public final class IncomingRingViews {
    

    /**
     * Each view is found by id in the passed view, and a missing id leaves its field null.
     */
    public final View ringerContainer;

    
    public final ViewGroup infoContainer;

    
    public final CircularImageView avatar;

    
    public final TextView titleView;

    
    public final TextView subtitleView;

    
    public final View answerButton;

    
    public final Drawable background;

    
    public final View swipeUpLabel;

    
    public final View swipeDownLabel;

    
    /**
     * Starts at 0, and nothing in this class changes it.
     */
    public int state;

    public IncomingRingViews(View view) {
        this.ringerContainer = view.findViewById(R.id.videocall_incoming_call_ringer_container);
        this.infoContainer = (ViewGroup)view.findViewById(R.id.videocall_ring_info_container);
        this.avatar = (CircularImageView)view.findViewById(R.id.videocall_ring_avatar);
        this.titleView = (TextView)view.findViewById(R.id.videocall_ring_title);
        this.subtitleView = (TextView)view.findViewById(R.id.videocall_ring_subtitle);
        this.answerButton = view.findViewById(R.id.videocall_ring_button);
        this.swipeUpLabel = view.findViewById(R.id.videocall_ring_swipe_up_label);
        this.swipeDownLabel = view.findViewById(R.id.videocall_ring_swipe_down_label);
        // Each instance builds its own background, and the palette depends on the view's context
        // through GradientBackgrounds.createBackground.
        this.background = GradientBackgrounds.createBackground(view.getContext());
    }
}
