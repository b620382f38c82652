package app.ui;

// SKELETON
public class ImageLoader3 {
}
