package app.ui;

import android.content.Context;

// A consent request's answer: the consent session takes the screen it names and the flow's listener goes on to it.
public class ConsentRequestCallback extends RequestCallback {
    public final Context context;
    public final ConsentFlowConfig config;
    public final FlowListener listener;

    public ConsentRequestCallback(Context context, ConsentFlowConfig config, FlowListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    public void handleSuccess(ConsentResponse response) {
        ConsentSession.getInstance().update(response);
        if (this.listener != null) {
            this.listener.onFlowUpdated();
        }
    }
}
