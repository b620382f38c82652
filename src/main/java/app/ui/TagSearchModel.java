package app.ui;

public class TagSearchModel {
}
