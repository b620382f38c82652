package app.ui;

// A cell of a sectioned explore grid: the item it shows (its content, such as a channel's video) and its section.
public final class SpotlightData {
    public final Item item;
    public final SectionModel section;

    public SpotlightData(Object content, SectionModel section) {
        this.item = new Item(content);
        this.section = section;
    }

    public Item getItem() {
        return this.item;
    }

    public static final class Item {
        public final Object content;

        Item(Object content) {
            this.content = content;
        }
    }
}
