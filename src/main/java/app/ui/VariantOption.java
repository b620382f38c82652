package app.ui;

import java.util.ArrayList;
import java.util.List;

// One option of a product with variants (such as "Color" or "Size"): its id, name, how it is picked and its values in order.
public final class VariantOption {
    public String id;
    public String name;
    public VariantDisplayType displayType = VariantDisplayType.TEXT;
    public final List<String> values = new ArrayList<>();

    public List<String> getValues() {
        return this.values;
    }
}
