package app.ui;

public class UploadListener {
}
