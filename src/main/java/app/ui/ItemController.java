package app.ui;

import java.util.ArrayList;
import java.util.List;

// Controls the items bound into one row of views, until it is unbound.
public class ItemController {
    public final List items = new ArrayList();

    public void unbind() {
        this.items.clear();
    }

    public void release() {
        unbind();
    }
}
