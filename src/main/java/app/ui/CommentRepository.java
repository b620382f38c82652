package app.ui;

public class CommentRepository {

    public static Object instance;
    public Object textOptions;
}
