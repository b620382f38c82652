package app.ui;

/** A row of a direct thread that is no message: its holder binds it through ThreadItemViewHolder. */
public abstract class ThreadRowItem extends RowModel {
}
