package app.ui;

// How a tooltip keeps to one edge of its parent: set in by a margin, or clipped at the edge.
public enum TooltipEdge {
    INSET,
    CLIP
}
