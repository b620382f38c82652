package app.ui;

import java.util.ArrayList;
import java.util.List;

// A megaphone banner as the server sends it: version, colours, icon, texts and buttons.
public class MegaphoneModel {
    public String id;
    public String version;
    public String backgroundColor;
    public String iconUrl;
    public Integer iconWidth;
    public Integer iconHeight;
    public String title;
    public String titleColor;
    public String message;
    public String messageColor;
    public boolean dismissible;
    public String dismissColor;
    public List buttons = new ArrayList();
    public ButtonLayout buttonLayout = ButtonLayout.NO_BUTTON;
    public String bottomIconUrl;
    public String bottomMessage;
    public String layout;

    // 1 lays the v2 buttons out one above the other, 0 side by side.
    public int getOrientation() {
        return "vertical".equalsIgnoreCase(this.layout) ? 1 : 0;
    }
}
