/*
 * The tap only logs an event, tagged with the buttons controller's source and the controller's
 * user id; no camera change happens in this class.
 */
package app.ui;

// A co-broadcaster's camera switch button: logged for the broadcast.
public final class CobroadcastCameraSwitchListener extends ButtonClickListener {
    public final LiveBroadcasterController controller;

    public CobroadcastCameraSwitchListener(LiveBroadcasterController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCameraSwitchTapped() {
        AnalyticsEventBuilder.create("ig_live_camera_switch", this.controller.buttonsController.source).putString("a_pk", this.controller.userId).log();
    }
}
