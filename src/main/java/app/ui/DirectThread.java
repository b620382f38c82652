package app.ui;

/** A direct thread with its messages loaded. */
public class DirectThread extends DirectItem {

    public DirectMessage getMessage(String itemId) {
        for (Object item : this.messages) {
            DirectMessage message = (DirectMessage) item;
            if (itemId != null && (itemId.equals(message.itemId) || itemId.equals(message.clientItemId))) {
                return message;
            }
        }
        return null;
    }

    public String getUsername() {
        return this.users.isEmpty() ? this.title : String.valueOf(((User) this.users.get(0)).getUsername());
    }
}
