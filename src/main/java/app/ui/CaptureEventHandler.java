package app.ui;

// While the camera shows, a toast posted on the instruction bus (ToastEvent) joins the capture screen's snackbar
// queue, which shows it unless one is already on screen.
public final class CaptureEventHandler implements EventListener {
    public final CaptureController2 controller;

    public CaptureEventHandler(CaptureController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        SnackbarQueue snackbarQueue = this.controller.getSnackBar();
        snackbarQueue.queue.add(((ToastEvent) event).item);
        if (snackbarQueue.current == null) {
            snackbarQueue.showNext();
        }
    }
}
