package app.ui;

/** How many items a section header counts (message requests, unseen threads). */
public class RequestCounts {
    public final int count;

    public RequestCounts(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((RequestCounts) other).count == this.count;
    }

    @Override
    public int hashCode() {
        return this.count;
    }
}
