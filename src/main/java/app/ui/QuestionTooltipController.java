package app.ui;

/** Holds the question sticker's tooltip in the story viewer. */
public class QuestionTooltipController {
    public TooltipWindow tooltip;
}
