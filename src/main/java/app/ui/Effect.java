package app.ui;

public class Effect {

    public boolean badgeDismissed;
    public Integer badgeCount;
    public boolean internalOnly;
    public String id;
    public boolean remote;
    public boolean deferred;
    public int state;
    public String assetUrl;
    public Object hintText;
    public Object hintSource;
    public boolean hidden;
    public Object iconUrl;
    public Object description;
    public boolean loading;
    public Object localPath;
    public int flags;
    public String type;

    public boolean isEmpty() {
        return false;
    }

    public Object getFilters() {
        return null;
    }

    public boolean isAvailable() {
        return false;
    }

    public boolean isUsable() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isReady() {
        return false;
    }
}
