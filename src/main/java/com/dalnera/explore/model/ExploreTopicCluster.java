/*
 * Holds one explore topic cluster, built either by streaming it from JSON with Jackson in
 * parseFromJson or by rebuilding it from a Parcel. Fields are public and mutable, and equality and
 * hash rest only on the id. The Parcel constructor reads in exactly the order writeToParcel
 * writes, so a new field must go into both at the same place. The Parcel carries every field
 * except coverMedia, which comes back null.
 */
package com.dalnera.explore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.ui.Media;
import app.ui.User;

// A topic cluster of explore: its id, title and kind.
public class ExploreTopicCluster implements Parcelable {
    /**
     * Wire names for the cluster kind as they appear in the JSON "type" field.
     */
    public enum Type {
        EXPLORE_ALL("explore_all"),
        YOUR_HASHTAGS("your_hashtags"),
        TOPIC("topic");

        private final String typeName;

        Type(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return this.typeName;
        }

        /**
         * An unknown name, or null, falls back to TOPIC rather than failing.
         */
        public static Type fromTypeName(String typeName) {
            for (Type type : values()) {
                if (type.typeName.equals(typeName)) {
                    return type;
                }
            }
            return TOPIC;
        }
    }

    public String id;
    public String title;
    public Type type = Type.TOPIC;
    public String debugInfo;
    public boolean canMute;
    public boolean muted;
    public int rankedPosition;
    public Media coverMedia;
    // The line over the cluster's labels: the topics it sits under (the last is this one) and those under it.
    public String description;
    public List<String> pathLabels;
    public List<String> subtopicLabels;

    public ExploreTopicCluster(String id, String title, Type type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    protected ExploreTopicCluster(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        // The type travels by enum constant name via name(), not by its wire name, so valueOf here
        // matches what writeToParcel wrote.
        this.type = Type.valueOf(in.readString());
        this.debugInfo = in.readString();
        // Booleans are written as ints, and any nonzero value reads as true.
        this.canMute = in.readInt() != 0;
        this.muted = in.readInt() != 0;
        this.rankedPosition = in.readInt();
        this.description = in.readString();
        this.pathLabels = in.createStringArrayList();
        this.subtopicLabels = in.createStringArrayList();
    }

    public static ExploreTopicCluster parseFromJson(JsonParser jsonParser) throws IOException {
        ExploreTopicCluster cluster = new ExploreTopicCluster(null, null, Type.TOPIC);
        // Anything other than an object is skipped whole and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each iteration starts on a field name; nextToken then moves onto its value, which each
        // case reads or skips.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String field = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            // A null value leaves the field's default; no skip is needed because a null is a
            // single token.
            if (token == JsonToken.VALUE_NULL) {
                continue;
            }
            switch (field) {
                case "id":
                    // getValueAsString also turns a numeric id into text, so 123 becomes "123".
                    cluster.id = jsonParser.getValueAsString();
                    break;
                case "title":
                    cluster.title = jsonParser.getText();
                    break;
                case "type":
                    cluster.type = Type.fromTypeName(jsonParser.getText());
                    break;
                case "debug_info":
                    cluster.debugInfo = jsonParser.getText();
                    break;
                case "can_mute":
                    // getValueAsBoolean coerces numbers and strings instead of failing: a nonzero
                    // int or the string "true" reads as true.
                    cluster.canMute = jsonParser.getValueAsBoolean();
                    break;
                case "is_muted":
                    cluster.muted = jsonParser.getValueAsBoolean();
                    break;
                case "ranked_position":
                    cluster.rankedPosition = jsonParser.getValueAsInt();
                    break;
                case "cover_media":
                    cluster.coverMedia = Media.parseFromJson(jsonParser);
                    break;
                case "description":
                    cluster.description = jsonParser.getText();
                    break;
                case "path_labels":
                    cluster.pathLabels = parseLabels(jsonParser);
                    break;
                case "subtopic_labels":
                    cluster.subtopicLabels = parseLabels(jsonParser);
                    break;
                // Unknown fields are skipped whole, nested objects and arrays included, so the
                // loop stays on field names.
                default:
                    jsonParser.skipChildren();
                    break;
            }
        }
        // A cluster without an id comes back as null, so callers only get identified clusters.
        return cluster.id == null ? null : cluster;
    }

    private static List<String> parseLabels(JsonParser jsonParser) throws IOException {
        List<String> labels = new ArrayList<>();
        // A non-array value yields an empty list rather than null.
        if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
            jsonParser.skipChildren();
            return labels;
        }
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // Elements are read as text, so a numeric label 5 becomes "5".
            labels.add(jsonParser.getText());
        }
        return labels;
    }

    @Override
    public boolean equals(Object other) {
        // Clusters with the same id are equal whatever their other fields; a cluster with a null
        // id equals nothing, not even itself.
        return other instanceof ExploreTopicCluster && this.id != null && this.id.equals(((ExploreTopicCluster) other).id);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, matching equals, and gives 0 when there is no id.
        return this.id != null ? this.id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        out.writeString(this.title);
        out.writeString(this.type.name());
        out.writeString(this.debugInfo);
        out.writeInt(this.canMute ? 1 : 0);
        out.writeInt(this.muted ? 1 : 0);
        out.writeInt(this.rankedPosition);
        out.writeString(this.description);
        out.writeStringList(this.pathLabels);
        out.writeStringList(this.subtopicLabels);
    }

    /**
     * Used by the framework to rebuild clusters from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<ExploreTopicCluster> CREATOR = new Parcelable.Creator<ExploreTopicCluster>() {
        @Override
        public ExploreTopicCluster createFromParcel(Parcel in) {
            return new ExploreTopicCluster(in);
        }

        @Override
        public ExploreTopicCluster[] newArray(int size) {
            return new ExploreTopicCluster[size];
        }
    };
}
