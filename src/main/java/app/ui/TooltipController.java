package app.ui;

// Something that shows a tooltip and can take it away again.
public interface TooltipController {
    void dismiss();

    void hide();

    void refresh();
}
