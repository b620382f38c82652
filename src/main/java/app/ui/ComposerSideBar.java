/*
 * The drawer's content layout and handle are looked up inside the given container and kept next to
 * the camera host, user, fragment, controller and open fraction it is given.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import info.greensoft.igplus.R;

// The live composer's side drawer: its handle and its content, which follow the start button's alpha.
public final class ComposerSideBar {
    public final CameraStateProvider host;
    public final UserSession user;
    public final BaseFragment fragment;
    public final ViewGroup container;
    public final CameraController controller;
    public final float openFraction;
    public LinearLayout contentLayout;
    public View handleView;

    public ComposerSideBar(CameraStateProvider host, UserSession user, BaseFragment fragment, ViewGroup container, CameraController controller, float openFraction) {
        this.host = host;
        this.user = user;
        this.fragment = fragment;
        this.container = container;
        this.controller = controller;
        this.openFraction = openFraction;
        // Both lookups run in the constructor, so the container must already hold these views; a
        // missing id leaves the field null, and the cast passes null through.
        this.contentLayout = (LinearLayout) container.findViewById(R.id.iglive_side_bar_content);
        this.handleView = container.findViewById(R.id.iglive_side_bar_handle);
    }
}
