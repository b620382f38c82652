package app.ui;

import java.util.List;

// Hands the mention search's result count to the story editor's text layer.
public final class AutocompleteCallback implements SectionedAdapterHost {
    public final DrawingEditorController editor;

    public AutocompleteCallback(DrawingEditorController editor) {
        this.editor = editor;
    }

    @Override
    public void onDataChanged(RecipientSearchResult result) {
        Object results = result.getResults();
        this.editor.composeContext.onSuggestionCountChanged(results instanceof List ? ((List) results).size() : 0);
    }
}
