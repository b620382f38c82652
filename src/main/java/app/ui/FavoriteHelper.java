package app.ui;

public class FavoriteHelper {
}
