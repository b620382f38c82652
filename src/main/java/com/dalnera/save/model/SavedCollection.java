package com.dalnera.save.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.CollectionType;
import app.ui.FeedItem;
import app.ui.Media;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// One of the viewer's saved collections: its id, name, kind and the post that covers it.
public final class SavedCollection implements Parcelable {
    public String id;
    public String name;
    public String type;
    public Media coverMedia;
    // The first posts of an all-posts collection, which its thumbnail shows four to a cell.
    public final List<FeedItem> coverItems = new ArrayList<>();

    // Screens hand a collection on to the next (its edit screen, the saved posts to add): its id, name and kind.
    public static final Parcelable.Creator<SavedCollection> CREATOR = new Parcelable.Creator<SavedCollection>() {
        @Override
        public SavedCollection createFromParcel(Parcel parcel) {
            SavedCollection collection = new SavedCollection();
            collection.id = parcel.readString();
            collection.name = parcel.readString();
            collection.type = parcel.readString();
            return collection;
        }

        @Override
        public SavedCollection[] newArray(int size) {
            return new SavedCollection[size];
        }
    };

    // The cover's picture at the size of a collection's cell, or null for a collection with no cover.
    public String getCoverImageUrl(android.content.Context context) {
        return this.coverMedia != null ? this.coverMedia.getImageUrl(context) : null;
    }

    // What kind of collection it is; one the backend doesn't name is a collection of posts.
    public CollectionType getCollectionType() {
        return "ALL_MEDIA_AUTO_COLLECTION".equals(this.type) ? CollectionType.ALL_MEDIA_AUTO_COLLECTION : CollectionType.MEDIA;
    }

    // The cover as a feed item, or null for a collection with no cover.
    public FeedItem getCoverItem() {
        return this.coverMedia != null ? FeedItem.forMedia(this.coverMedia) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.type);
    }

    public static SavedCollection parseFromJson(JsonParser jsonParser) throws IOException {
        SavedCollection collection = new SavedCollection();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            JsonToken token = jsonParser.nextToken();
            if ("collection_id".equals(fieldName)) {
                collection.id = token == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("collection_name".equals(fieldName)) {
                collection.name = token == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("collection_type".equals(fieldName)) {
                collection.type = token == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("cover_media_list".equals(fieldName) && token == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.coverItems.add(FeedItem.forMedia(Media.parseFromJson(jsonParser)));
                }
            } else if ("cover_media".equals(fieldName)) {
                collection.coverMedia = token == JsonToken.VALUE_NULL ? null : Media.parseFromJson(jsonParser);
            } else {
                jsonParser.skipChildren();
            }
        }
        return collection;
    }
}
