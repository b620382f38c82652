package app.ui;

// Where a feed unit's questions stand: the one asked now, the row's measured height (-1 until measured), the answers
// given, and the row that shows them.
public final class QuestionState {
    public int currentIndex;
    public int viewHeight = -1;
    public final java.util.Map<SurveyQuestion, Integer> answers = new java.util.HashMap<>();
    public Object viewHolder;

    public void setViewHolder(Object viewHolder) {
        this.viewHolder = viewHolder;
    }
}
