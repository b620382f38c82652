package app.ui;

import java.util.UUID;

// One visit to the search screen; its events share the id.
public final class SearchSession {
    public final String id = UUID.randomUUID().toString();
}
