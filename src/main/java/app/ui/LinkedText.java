package app.ui;

import java.util.ArrayList;
import java.util.List;

/** A message from the backend with the links inside it. */
public final class LinkedText {
    public String text;
    public List<TextLink> links = new ArrayList<TextLink>();
}
