package app.ui;

// Parses a canvas ad's JSON into its document.
public interface CanvasJsonParser {
    Object parseFromJson(String json) throws Exception;
}
