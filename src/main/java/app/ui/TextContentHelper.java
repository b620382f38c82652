package app.ui;

/** A message whose payload came as plain text: the payload is the text its row shows. */
public final class TextContentHelper {
    private TextContentHelper() {
    }

    public static void bind(UserSession userSession, MessageItem item, BubbleColors colors, DirectThreadHost threadHost) {
        if (item.message.text == null && item.message.payload instanceof String) {
            item.message.text = (String) item.message.payload;
        }
    }
}
