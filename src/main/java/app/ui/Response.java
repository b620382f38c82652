package app.ui;

// The backend's answer to a post's edit (media/<id>/edit_media/), read as its status; the edit screen applies the
// caption it sent (SaveResponseHandler).
public class Response extends SimpleApiResponse {
}
