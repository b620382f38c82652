package app.ui;

// SKELETON
public class LikeClickListener {
}
