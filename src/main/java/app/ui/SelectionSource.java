package app.ui;

import java.util.Set;

// Holds which media of a grid are picked.
public interface SelectionSource {
    Set getSelectedIds();
}
