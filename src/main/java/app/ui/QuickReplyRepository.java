package app.ui;

/** QuickReplyRepository. */
public class QuickReplyRepository {
}
