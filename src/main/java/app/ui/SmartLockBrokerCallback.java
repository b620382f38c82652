// Stand-in for the credential service's answer (see SmartLockApi): whatever it did, the login goes on.
package app.ui;

public final class SmartLockBrokerCallback {
    public final LoginRequestListener listener;

    public SmartLockBrokerCallback(LoginRequestListener listener) {
        this.listener = listener;
    }

    public void onBrokerReady(Object broker) {
        LoginRequestListener.proceedAfterLogin(this.listener, this.listener.callback);
    }
}
