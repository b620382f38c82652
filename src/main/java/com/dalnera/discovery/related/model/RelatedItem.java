package com.dalnera.discovery.related.model;

// A hashtag or a place related to the feed being shown: its id, its text and which of the two it is.
public final class RelatedItem {
    public enum Type {
        HASHTAG,
        LOCATION
    }

    public final String id;
    public final String text;
    public final Type type;

    public RelatedItem(String id, String text, Type type) {
        this.id = id;
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return this.type == Type.HASHTAG ? "#" + this.text : this.text;
    }

    public Type getType() {
        return this.type;
    }
}
