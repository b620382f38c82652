package app.ui;

import com.dalnera.model.hashtag.Hashtag;

import java.util.ArrayList;
import java.util.List;

// One suggestion in a list of accounts or hashtags to follow, with preview media.
public class AccountRecItem {
    public final String id;
    public final Type type;
    public User user;
    public Hashtag hashtagName;
    public String title;
    public String subtitle;
    public List<Media> mediaList = new ArrayList<>();
    public List<Object> previews = new ArrayList<>();

    public AccountRecItem(String id, Type type) {
        this.id = id;
        this.type = type;
    }

    // What is suggested.
    public enum Type {
        USER,
        HASHTAG
    }
}
