package app.ui;

/** The inbox's section header: its title, its count, and whether it offers the "all" filter instead. */
public class InboxHeader extends RequestCounts {
    public final String title;
    public final boolean showFilterAll;

    public InboxHeader(int count, String title, boolean showFilterAll) {
        super(count);
        this.title = title;
        this.showFilterAll = showFilterAll;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && ObjectUtil.equal(this.title, ((InboxHeader) other).title)
                && this.showFilterAll == ((InboxHeader) other).showFilterAll;
    }

    @Override
    public int hashCode() {
        return this.count * 31 + (this.title == null ? 0 : this.title.hashCode());
    }
}
