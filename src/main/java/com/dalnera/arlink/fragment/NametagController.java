package com.dalnera.arlink.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.BaseFragment;
import app.ui.ShareButtonListener;
import app.ui.User;
import app.ui.UserSession;
import com.dalnera.arlink.ui.GridPatternView;
import com.dalnera.arlink.ui.NametagCardView;
import info.greensoft.igplus.R;

/** The nametag screen: the account's card over its background, a close button and a share button. */
public final class NametagController {
    public final BaseFragment fragment;
    public final UserSession session;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final NametagBackgroundController backgroundController;
    public View mRootView;
    /** What a share exports: the card with its caption. */
    public ViewGroup cardContainer;

    public NametagController(BaseFragment fragment, UserSession session) {
        this.fragment = fragment;
        this.session = session;
        this.backgroundController = new NametagBackgroundController(session.getUser().nametag);
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        this.mRootView = inflater.inflate(R.layout.nametag_fragment, container, false);
        this.cardContainer = this.mRootView.findViewById(R.id.nametag_card_container);
        NametagCardView card = this.mRootView.findViewById(R.id.card_view);
        User user = this.session.getUser();
        card.setName(user.getUsername(), user.fullName);
        this.backgroundController.bind((GridPatternView) this.mRootView.findViewById(R.id.nametag_background), card);
        this.mRootView.findViewById(R.id.nametag_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.getActivity().finish();
            }
        });
        this.mRootView.findViewById(R.id.nametag_share_button).setOnClickListener(new ShareButtonListener(this, user.getUsername()));
        return this.mRootView;
    }
}
