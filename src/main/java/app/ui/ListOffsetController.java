package app.ui;

/** A list adapter whose item positions are shifted by a header offset. */
public interface ListOffsetController {
    void setOffset(int offset);
}
