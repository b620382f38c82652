package app.ui;

import java.util.ArrayList;
import java.util.List;

// The content of a "find your friends" megaphone: title, message, button text and the faces shown.
public final class FbUpsellModel {
    public String title;
    public String message;
    public String buttonText;
    public List facepileUrls = new ArrayList();
}
