package com.dalnera.explore.model;

import android.os.Parcel;
import android.os.Parcelable;

// A topic cluster of explore: its id, title and kind.
public class ExploreTopicCluster implements Parcelable {
    public enum Type {
        EXPLORE_ALL,
        YOUR_HASHTAGS,
        TOPIC
    }

    public String id;
    public String title;
    public Type type = Type.TOPIC;

    public ExploreTopicCluster(String id, String title, Type type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    protected ExploreTopicCluster(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.type = Type.valueOf(in.readString());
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
    }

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
