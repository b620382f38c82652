// Stand-in for the drawing engine's vertex layout (the OpenGL stroke renderer is not rebuilt): each attribute's name, component count and offset.
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class VertexAttributes {
    public final List<String> names = new ArrayList<>();
    public final List<int[]> layouts = new ArrayList<>();

    public void addAttribute(String name, int size, int offset) {
        this.names.add(name);
        this.layouts.add(new int[]{size, offset});
    }
}
