package app.ui2;

import java.io.Serializable;

/** A live download handed to ReelDownloadService: the video and audio URLs and the files they go to. */
public class ActionItem implements Serializable {
    private String id;
    private String type;
    private String url;
    private String label;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
