/*
 * Reads the JSON with a streaming Jackson parser: the top-level object's "elements" array and
 * "footer" object are read, and any other field is skipped. parseElement reads one object into
 * local values first and builds a component only if a "type" was seen. It calls parseElements
 * again for "children", so slides are full elements themselves. Each loop advances to a field name
 * and then to its value before it dispatches, and the parser is closed on success and on failure.
 */
package app.ui;

import android.graphics.Color;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

// Parses a canvas ad's JSON, as the media carries it, into its document: the elements in order (header, photo,
// video, slideshow, button; each with its image sizes, a video its address, a slideshow its slides, a button its text,
// address, colour, styles and padding) and the named footer elements.
public final class CanvasDocumentParser implements CanvasJsonParser {
    @Override
    public final Object parseFromJson(String json) throws IOException {
        // The shared factory from JsonFactoryHolder makes a parser over the whole string.
        JsonParser parser = JsonFactoryHolder.factory.createParser(json);
        try {
            // Anything other than an object at the top, including empty input, fails with an
            // IOException.
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                throw new IOException("a canvas is an object");
            }
            CanvasDocument document = new CanvasDocument();
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                // Moves onto the value, so each branch starts at the value's first token.
                parser.nextToken();
                if ("elements".equals(field)) {
                    parseElements(parser, document.root.container.elements);
                } else if ("footer".equals(field)) {
                    // A later "footer" field replaces any earlier one.
                    document.footer = new CanvasFooter();
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String name = parser.getCurrentName();
                        parser.nextToken();
                        // A repeated name overwrites its value but keeps its first position in the
                        // LinkedHashMap.
                        document.footer.elements.put(name, parseElement(parser));
                    }
                } else {
                    // Skips a whole nested object or array; for a scalar value this does nothing.
                    parser.skipChildren();
                }
            }
            return document;
        } finally {
            parser.close();
        }
    }

    private static void parseElements(JsonParser parser, List elements) throws IOException {
        // Each token read here must be an element's START_OBJECT; parseElement consumes tokens up
        // to its matching END_OBJECT.
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            elements.add(parseElement(parser));
        }
    }

    private static CanvasElement parseElement(JsonParser parser) throws IOException {
        String id = null;
        CanvasComponentType type = null;
        CanvasImage image = null;
        String videoUrl = null;
        CanvasDocument.Container children = new CanvasDocument.Container();
        // Collects the button fields for any element type; they are copied onto the component at
        // the end.
        CanvasComponent button = new CanvasComponent(null, CanvasComponentType.BUTTON);
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            switch (field) {
                case "id":
                    id = parser.getText();
                    break;
                case "type":
                    // Lower-case names are accepted. An unknown name makes Enum.valueOf throw
                    // IllegalArgumentException, not IOException.
                    type = CanvasComponentType.valueOf(parser.getText().toUpperCase(Locale.ROOT));
                    break;
                case "image":
                    image = new CanvasImage();
                    // "image" is an array of size objects. Each object becomes one candidate in
                    // order, with width and height 0 and url null when a field is missing.
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        String url = null;
                        int width = 0;
                        int height = 0;
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String sizeField = parser.getCurrentName();
                            parser.nextToken();
                            if ("url".equals(sizeField)) {
                                url = parser.getText();
                            } else if ("width".equals(sizeField)) {
                                width = parser.getValueAsInt();
                            } else if ("height".equals(sizeField)) {
                                height = parser.getValueAsInt();
                            } else {
                                parser.skipChildren();
                            }
                        }
                        image.candidates.add(new ImageCandidate(url, width, height));
                    }
                    break;
                case "video_url":
                    videoUrl = parser.getText();
                    break;
                case "text":
                    button.text = parser.getText();
                    break;
                case "url":
                    button.url = parser.getText();
                    break;
                case "color":
                    // Color.parseColor throws IllegalArgumentException on a colour string it does
                    // not recognise.
                    button.color = Color.parseColor(parser.getText());
                    break;
                case "style":
                    // Each "style" key adds one style, so repeated keys add several.
                    button.styles.add(CanvasButtonStyle.valueOf(parser.getText().toUpperCase(Locale.ROOT)));
                    break;
                case "padding":
                    button.padding = new CanvasPadding();
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String side = parser.getCurrentName();
                        parser.nextToken();
                        // "12dp" or "24px".
                        String size = parser.getText();
                        // A "px" suffix means PIXEL and anything else DP. The last two characters
                        // are always cut off before parsing, so "12dp" becomes 12.0 DP and "24px"
                        // becomes 24.0 PIXEL; a value without a two-letter unit fails to parse.
                        CanvasDimension dimension = new CanvasDimension(size.endsWith("px") ? CanvasDimension.Unit.PIXEL : CanvasDimension.Unit.DP, Float.parseFloat(size.substring(0, size.length() - 2)));
                        // Sides other than these four are read and dropped.
                        if ("left".equals(side)) {
                            button.padding.left = dimension;
                        } else if ("top".equals(side)) {
                            button.padding.top = dimension;
                        } else if ("right".equals(side)) {
                            button.padding.right = dimension;
                        } else if ("bottom".equals(side)) {
                            button.padding.bottom = dimension;
                        }
                    }
                    break;
                case "children":
                    parseElements(parser, children.elements);
                    break;
                default:
                    parser.skipChildren();
                    break;
            }
        }
        CanvasElement element = new CanvasElement();
        // Without a "type", the element keeps a null component, which the adapter and findHeader
        // skip.
        if (type != null) {
            element.component = new CanvasComponent(id, type);
            element.component.image = image;
            element.component.videoUrl = videoUrl;
            element.component.text = button.text;
            element.component.url = button.url;
            element.component.color = button.color;
            // The styles are copied into the component's own final list.
            element.component.styles.addAll(button.styles);
            element.component.padding = button.padding;
            // Children without a type are left out; deeper levels stay inside each child's own
            // children list.
            for (Object child : children.elements) {
                if (((CanvasElement) child).component != null) {
                    element.component.children.add(((CanvasElement) child).component);
                }
            }
        }
        return element;
    }
}
