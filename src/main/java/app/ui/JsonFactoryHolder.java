package app.ui;

import com.fasterxml.jackson.core.JsonFactory;

/** The one JSON factory the app reads and writes request and response JSON with. */
public final class JsonFactoryHolder {
    public static final JsonFactory factory = new JsonFactory();
    public static final JsonFactory jsonFactory = factory;

    private JsonFactoryHolder() {
    }
}
