package app.ui;

import java.util.ArrayList;
import java.util.List;

// What an activator prompt of the home feed offers: the people or steps it lists.
public final class ActivatorData {
    public List items = new ArrayList();
}
