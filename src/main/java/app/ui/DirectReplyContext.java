package app.ui;

import android.view.ViewStub;

import com.dalnera.model.direct.DirectShareTarget;

// The reply context of the direct reply sheet: who the reply goes to, how it is sent and what the sheet shows above the composer.
public interface DirectReplyContext {
    User getRecipient();

    void sendReply(String editorContent, ShareContext shareContext, DirectItem thread, DirectShareTarget shareTarget);

    void inflateContext(ViewStub imageContainerStub, ViewStub contextStub);
}
