package com.dalnera.debug.devoptions.api;

import android.support.v4.app.FragmentActivity;

import app.ui.RageShakeHandler;
import app.ui.SessionProvider;

import info.greensoft.igplus.R;

/**
 * Opens the developer options: this build's are the shake menu's debug choices, which only builds other than
 * release list (the shake menu itself listens in debug builds alone).
 */
public final class DeveloperOptionsLauncher {
    private DeveloperOptionsLauncher() {
    }

    public static void launchDevoptionsMenu(FragmentActivity fragmentActivity) {
        RageShakeHandler handler = RageShakeHandler.getInstance(fragmentActivity, SessionProvider.getSession());
        handler.activity = fragmentActivity;
        RageShakeHandler.showMenu(handler, R.string.rageshake_more_settings, false, RageShakeHandler.buildDebugOptions(handler), null).show();
    }
}
