package app.ui;

public class EXPLORE_STORY {
}
