/*
 * Every callback defaults to doing nothing, so implementers override only the events they need.
 */
package app.ui;

// Told when the state of the story item a toolbar belongs to changes.
public interface ReelToolbarStateListener {
    default void onStateChanged(ReelItemState state, int previousState) {
    }

    default void onPlaybackEvent(ReelItemState state, int event) {
    }

    default void onControllerUpdate(ReelItemController controller, int what) {
    }

    default void onControllerUpdate(ReelItemState state, int what) {
    }

    /**
     * A ReelPlaybackHolder's CTA controller comes first, then a ReelToolbarProvider's presenter;
     * any other implementer gets null.
     */
    default CtaAnimationController getToolbarState() {
        if (this instanceof ReelPlaybackHolder) {
            return ((ReelPlaybackHolder) this).getCtaAnimationController();
        }
        return this instanceof ReelToolbarProvider ? ((ReelToolbarProvider) this).getToolbarPresenter() : null;
    }
}
