package app.ui;

/** One row of a direct thread's list, as its row holder binds it. */
public abstract class RowModel {
}
