// Stand-in for the device's credential service (Smart Lock), a sign-in service that is not rebuilt: this device has
// none, so there is no instance and a login goes on without saving its credentials there.
package app.ui;

import android.app.Activity;

public abstract class SmartLockApi {
    public static final SmartLockApi instance = null;

    public abstract void getSmartLockBroker(Activity activity, SmartLockBrokerCallback callback);
}
