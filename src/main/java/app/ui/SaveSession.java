package app.ui;

/** One save of the camera's capture to the device: its progress dialog, the context it runs in and the media saved. */
public final class SaveSession {
    public final LoadingDialog progressDialog;
    public final ContextScope saveContext;
    public final MediaRecord media;

    public SaveSession(LoadingDialog progressDialog, ContextScope saveContext, MediaRecord media) {
        this.progressDialog = progressDialog;
        this.saveContext = saveContext;
        this.media = media;
    }
}
