package app.ui;

/** The inbox's answer to its header's actions. */
public interface ActionListener extends InboxHeaderActionListener {
}
