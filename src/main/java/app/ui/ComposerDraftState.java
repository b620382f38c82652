package app.ui;

/** A composer draft and where the viewer was in the feed. */
public class ComposerDraftState extends BaseController {
}
