package app.ui;

import java.util.LinkedHashMap;

/** A place's opening hours row on its about page: its titles, the hours a day (in the days' order) and whether it is open. */
public final class BusinessHoursModel {
    public CharSequence superTitle;
    public CharSequence title;
    public CharSequence secondaryTitle;
    public boolean expanded;
    public final LinkedHashMap<Object, Object> hours = new LinkedHashMap<>();
}
