package app.ui;

/** PhotosOfYouClickListener. */
public class PhotosOfYouClickListener {
}
