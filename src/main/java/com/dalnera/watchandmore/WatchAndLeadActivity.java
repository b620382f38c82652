/*
 * Hosts one fragment in a screen whose video area can be dragged, and sends lifecycle and gesture
 * events to a shared service client as numeric codes. onCreate binds that client, reads the video
 * height from the config extras and adds the fragment unless the container already holds one. The
 * first onResume builds a touch interceptor controller around the fragment's video container, and
 * the controller calls back into the gesture methods here. Dismissing or expanding sets a flag
 * that finish reads to choose the exit transition. onDestroy unbinds the client's connection, and
 * permission requests keep their listener until it reports the result as handled.
 */
package com.dalnera.watchandmore;

import X.ServiceBinder;
import app.ui.PerfTracer;
import android.support.v4.app.FragmentTransaction;
import app.ui.WindowStatusBarHelper;
import X.BaseWatchAndMoreFragment;
import X.CloseButtonClickListener;
import X.WatchAndLeadGestureListener;
import X.TouchInterceptorController;
import X.WatchAndMoreConfig;
import X.WatchAndMoreServiceClient;
import X.WatchAndLeadFragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;

import info.greensoft.igplus.R;

public class WatchAndLeadActivity extends FragmentActivity implements WatchAndLeadGestureListener, PermissionAwareActivity {
    private WatchAndLeadFragment mFragment;
    private boolean mFadeOnFinish;
    private PermissionListener mPermissionListener;
    private TouchInterceptorController mTouchInterceptorController;
    private int mVideoHeight;

    @Override
    public final boolean shouldInterceptTouchEvent(View view, MotionEvent motionEvent) {
        // Touches are intercepted whenever no fragment is attached yet or its scroll state is
        // anything other than 0.
        return mFragment == null || mFragment.mScrollState != 0;
    }

    @Override
    public final void onSettled() {
    }

    @Override
    public final void onDragStart() {
        ((BaseWatchAndMoreFragment) mFragment).mVideoController.setDragging(true);
    }

    @Override
    public final void onDragEnd() {
        ((BaseWatchAndMoreFragment) mFragment).mVideoController.setDragging(false);
    }

    @Override
    public final void onDragCancelled() {
        WatchAndMoreServiceClient.sendEvent(WatchAndMoreServiceClient.INSTANCE, 8);
    }

    @Override
    public final void onDismissed(boolean fade) {
        // Setting the flag makes finish use the non-zero transition pair; fade goes out as arg1 (1
        // or 0) with arg2 -1 in a message whose what is 4.
        mFadeOnFinish = true;
        WatchAndMoreServiceClient.sendMessage(WatchAndMoreServiceClient.INSTANCE, Message.obtain(null, 4, fade ? 1 : 0, -1));
    }

    @Override
    public final void onExpanded() {
        // Clearing the flag makes a later finish run with no exit animation.
        mFadeOnFinish = false;
        WatchAndMoreServiceClient.sendEvent(WatchAndMoreServiceClient.INSTANCE, 5);
    }

    @Override
    public final void finish() {
        super.finish();
        if (!mFadeOnFinish) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(17432576, 17432577);
        }
    }

    @Override
    public final void onBackPressed() {
        // The fragment gets the back press first; only when there is no fragment or it does not
        // handle the press is close event 1 sent and the screen finished.
        if (mFragment == null || !mFragment.onBackPressed()) {
            WatchAndMoreServiceClient.INSTANCE.sendCloseEvent(1);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int i = PerfTracer.markerStart(this, 1485303582);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watchandlead_activity);
        WatchAndMoreServiceClient.INSTANCE.bind(getApplicationContext());
        // Kept for onResume, which passes it to the touch interceptor controller.
        mVideoHeight = WatchAndMoreConfig.getConfigExtras(getIntent().getExtras()).getInt("com.dalnera.watchandmore.CONFIG_VIDEO_HEIGHT");
        // A fragment restored into the container after the activity is recreated is reused, so a
        // second fragment is not added on top of it.
        mFragment = (WatchAndLeadFragment) getSupportFragmentManager().findFragmentById(R.id.watchandlead_root);
        if (mFragment == null) {
            mFragment = new WatchAndLeadFragment();
            WatchAndLeadFragment watchAndLeadFragment = mFragment;
            watchAndLeadFragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.watchandlead_root, watchAndLeadFragment);
            transaction.commit();
        }
        // Passing 0 for both resources turns off the enter animation.
        overridePendingTransition(0, 0);
        PerfTracer.markerEnd(this, 572339742, i);
    }

    @Override
    public final void onDestroy() {
        int i = PerfTracer.markerStart(this, 1712948786);
        super.onDestroy();
        WatchAndMoreServiceClient client = WatchAndMoreServiceClient.INSTANCE;
        Context applicationContext = getApplicationContext();
        try {
            // The same application context that onCreate bound through is used to release the
            // client's connection.
            ServiceBinder.unbind(applicationContext.getApplicationContext(), client.mConnection, 1111251505);
        } catch (IllegalArgumentException e) {
            // the service was not bound
        }
        PerfTracer.markerEnd(this, 1698906702, i);
    }

    @Override
    public final void onPause() {
        int i = PerfTracer.markerStart(this, -515618179);
        super.onPause();
        // onResume makes the same call with false.
        WindowStatusBarHelper.updateSystemUi(getWindow(), getWindow().getDecorView(), true);
        WatchAndMoreServiceClient.sendEvent(WatchAndMoreServiceClient.INSTANCE, 2);
        PerfTracer.markerEnd(this, 1855642605, i);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mPermissionListener != null && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            // The listener is dropped only after it reports the result as handled; otherwise it
            // stays for later results.
            mPermissionListener = null;
        }
    }

    @Override
    public final void onResume() {
        int i = PerfTracer.markerStart(this, 252855950);
        super.onResume();
        WindowStatusBarHelper.updateSystemUi(getWindow(), getWindow().getDecorView(), false);
        // The controller and the close button listener are set up only on the first resume; later
        // resumes reuse them.
        if (mTouchInterceptorController == null) {
            View closeButton = findViewById(R.id.watchandlead_close_button);
            closeButton.setOnClickListener(new CloseButtonClickListener(this));
            mTouchInterceptorController = new TouchInterceptorController((TouchInterceptorFrameLayout) findViewById(R.id.watchandlead_root), ((BaseWatchAndMoreFragment) mFragment).mVideoController.getVideoContainer(), mVideoHeight, WatchAndMoreConfig.getTopOffset(closeButton.getContext()), this);
        }
        WatchAndMoreServiceClient.sendEvent(WatchAndMoreServiceClient.INSTANCE, 1);
        PerfTracer.markerEnd(this, 602644436, i);
    }

    @Override
    public final void onCollapsed() {
        WatchAndMoreServiceClient.sendEvent(WatchAndMoreServiceClient.INSTANCE, 6);
    }

    @Override
    public final void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // The listener is stored before the platform request so that onRequestPermissionsResult
        // can find it.
        mPermissionListener = listener;
        requestPermissions(permissions, requestCode);
    }
}
