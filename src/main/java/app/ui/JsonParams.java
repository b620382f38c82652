package app.ui;

// Parameters of a request, already written as a JSON object.
public final class JsonParams {
    public final String json;

    public JsonParams(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return this.json;
    }
}
