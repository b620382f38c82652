package app.ui;

/** NoticeViewHolder. */
public class NoticeViewHolder {
}
