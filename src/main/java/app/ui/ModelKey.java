package app.ui;

// Identifies the model a row's state belongs to (a post, a comment, a user), by its id.
public final class ModelKey {
    public final String id;

    public ModelKey(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModelKey && (this.id == null ? ((ModelKey) other).id == null : this.id.equals(((ModelKey) other).id));
    }

    @Override
    public int hashCode() {
        return this.id == null ? 0 : this.id.hashCode();
    }
}
