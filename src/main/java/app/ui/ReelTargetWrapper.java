package app.ui;

/** The owner a reel is fetched or created for. */
public class ReelTargetWrapper {
    public final User owner;

    public ReelTargetWrapper(User owner) {
        this.owner = owner;
    }

    public String getId() {
        return owner.getId();
    }
}
