package app.ui;

public class TaggedEdgePost {
}
