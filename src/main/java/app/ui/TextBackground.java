package app.ui;

// The background behind story text: none, a solid block, or a see-through (frosted) block.
public enum TextBackground {
    OFF,
    ON,
    FROST
}
