package com.dalnera.igtv.feed;

import android.content.Context;
import android.view.View;

import app.ui.GradientBannerHost;
import app.ui.ActionBarScrollListener;
import app.ui.BaseController;
import app.ui.UserSession;

import java.util.ArrayList;
import java.util.List;

// The main feed's long-video entry point: the action bar button, its badge or banner, and what they show.
public class IGTVFeedController extends BaseController {
    public final Context G;
    public final UserSession L;
    public final Object host;
    public final int C;
    public View mEntryPointButton;
    public ActionBarScrollListener B;
    public GradientBannerHost D;
    public final List F = new ArrayList();
    public Object J;
    public boolean E;
    public boolean I = true;
    public boolean loaded;

    public IGTVFeedController(Context context, UserSession session, Object host, int iconRes) {
        this.G = context;
        this.L = session;
        this.host = host;
        this.C = iconRes;
    }

    public final void A() {
        this.loaded = false;
        C(this);
    }

    public static void C(IGTVFeedController controller) {
        controller.E = controller.I;
        if (controller.mEntryPointButton != null) {
            controller.mEntryPointButton.setVisibility(controller.E ? View.VISIBLE : View.GONE);
        }
        if (controller.D != null) {
            controller.D.bind(controller.F);
            controller.D.setVisible(!controller.F.isEmpty());
        }
        controller.loaded = true;
    }
}
