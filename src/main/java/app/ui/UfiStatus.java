package app.ui;

// Which feedback buttons the server enables for a post.
public final class UfiStatus {
    public boolean shareEnabled = true;
    public boolean commentEnabled = true;
    public boolean likeEnabled = true;
}
