package app.ui;

/** The poll editor's switch over camera states: 1 is the poll sticker's compose state, 0 any other. */
final class OverlayEventOrdinals {
    static final int[] $SwitchMap$app$ui$CameraEvent = new int[CameraEvent.values().length];

    static {
        $SwitchMap$app$ui$CameraEvent[CameraEvent.POLLING_STICKER_COMPOSE.ordinal()] = 1;
    }

    private OverlayEventOrdinals() {
    }
}
