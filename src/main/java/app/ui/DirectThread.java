/*
 * Adds lookups over a loaded thread's messages, users and owner on top of the base thread fields.
 */
package app.ui;

/** A direct thread with its messages loaded. */
public class DirectThread extends DirectItem {

    public DirectMessage getMessage(String itemId) {
        // Returns the first message whose server item id or client item id equals the given id; a
        // null id, or no match, returns null.
        for (Object item : this.messages) {
            DirectMessage message = (DirectMessage) item;
            if (itemId != null && (itemId.equals(message.itemId) || itemId.equals(message.clientItemId))) {
                return message;
            }
        }
        return null;
    }

    public boolean isReady() {
        return !this.isPartial;
    }

    public boolean hasVideoCall() {
        return this.videoCallMuted;
    }

    public boolean isCanonical() {
        return this.canonical;
    }

    public boolean canMoveToOther() {
        return this.pending;
    }

    public String getOwnerId() {
        return this.owner == null ? null : this.owner.getId();
    }

    public String getUsername() {
        // With no users, the title stands in for the username.
        return this.users.isEmpty() ? this.title : String.valueOf(((User) this.users.get(0)).getUsername());
    }
}
