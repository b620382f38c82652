/*
 * A callback that holds the activity and context given when it is created. onSuccess opens the
 * developer options menu on that activity, and onFailure shows a long toast saying the developer
 * options download failed.
 */
package com.dalnera.debug.devoptions.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class DeveloperOptionsLauncher$1 {
    public final Context val$context;
    public final FragmentActivity val$fragmentActivity;

    public DeveloperOptionsLauncher$1(FragmentActivity fragmentActivity, Context context) {
        this.val$fragmentActivity = fragmentActivity;
        this.val$context = context;
    }

    public void onSuccess() {
        DeveloperOptionsLauncher.launchDevoptionsMenu(this.val$fragmentActivity);
    }

    public void onFailure() {
        Toast.makeText(this.val$context, R.string.dev_options_download_failed, Toast.LENGTH_LONG).show();
    }
}
