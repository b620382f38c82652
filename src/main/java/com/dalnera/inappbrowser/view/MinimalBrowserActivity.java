/*
 * Hosts a lite in-app browser fragment inside a plain Activity and forwards its lifecycle events
 * to a BrowserLifecycleHelper. onCreate builds the helper, inflates the layout, finds the fragment
 * and gives it a callback. Pause, user interaction, configuration changes and finish then all
 * reach that same helper. An optional four-element animation extra supplies one pair of
 * transitions for opening and one for closing.
 */
package com.dalnera.inappbrowser.view;

import app.ui.BrowserCallback;
import app.ui.BrowserLifecycleHelper;
import app.ui.PerfTracer;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.facebook.browser.lite.BrowserLiteFragment;

import info.greensoft.igplus.R;

public class MinimalBrowserActivity extends Activity {
    private BrowserLifecycleHelper lifecycleHelper;
    public BrowserLiteFragment browserFragment;

    @Override
    public final void finish() {
        super.finish();
        this.lifecycleHelper.pause();
        // Elements 2 and 3 hold the closing transition animations.
        int[] intArrayExtra = getIntent().getIntArrayExtra("BrowserLiteIntent.EXTRA_ANIMATION");
        if (intArrayExtra != null && intArrayExtra.length == 4) {
            overridePendingTransition(intArrayExtra[2], intArrayExtra[3]);
        }
    }

    @Override
    public final void onBackPressed() {
        BrowserLiteFragment browserLiteFragment = this.browserFragment;
        if (browserLiteFragment == null || !browserLiteFragment.handleBackPress()) {
            BrowserLifecycleHelper.backPressed = true;
            this.browserFragment.closeBrowser(2);
            finish();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        BrowserLifecycleHelper browserLifecycleHelper = this.lifecycleHelper;
        BrowserLifecycleHelper.updateConfiguration(browserLifecycleHelper);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int scopedStartMarker = PerfTracer.markStart(this, 1344609591);
        super.onCreate(bundle);
        // Created before the layout is inflated, so every later callback has a helper to forward
        // to.
        this.lifecycleHelper = new BrowserLifecycleHelper(this);
        BrowserLifecycleHelper browserLifecycleHelper = this.lifecycleHelper;
        browserLifecycleHelper.start();
        setContentView(R.layout.ig_minimal_browser_activity);
        // The cast requires the layout to contain a BrowserLiteFragment under this id.
        this.browserFragment = (BrowserLiteFragment) getFragmentManager().findFragmentById(R.id.browser_lite_fragment);
        this.browserFragment.callback = new BrowserCallback(this);
        // Elements 0 and 1 hold the opening transition animations.
        int[] intArrayExtra = getIntent().getIntArrayExtra("BrowserLiteIntent.EXTRA_ANIMATION");
        if (intArrayExtra != null && intArrayExtra.length == 4) {
            overridePendingTransition(intArrayExtra[0], intArrayExtra[1]);
        }
        PerfTracer.markEnd(this, 481579658, scopedStartMarker);
    }

    @Override
    public final void onPause() {
        int scopedStartMarker = PerfTracer.markStart(this, 1550285193);
        super.onPause();
        this.lifecycleHelper.onPaused();
        PerfTracer.markEnd(this, 1451991774, scopedStartMarker);
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        this.lifecycleHelper.userInteracted();
    }
}
