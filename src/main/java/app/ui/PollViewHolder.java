package app.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

/** The views of a poll sticker in a story: the poll image, its two options and the results. */
public class PollViewHolder {
    public View container;
    public ViewStub stub;
    public ImageView imageView;
    public View firstOptionView;
    public View secondOptionView;
    public TouchState firstTouchState;
    public TouchState secondTouchState;
    public Object mention;
    public Media media;
    public Object callbacks;
    public com.dalnera.ui.widget.pollresults.PollResultsView resultsView;
    public final PollVoteController voteController = new PollVoteController();

    public PollViewHolder() {
    }

    public PollViewHolder(ViewStub stub) {
        this.stub = stub;
    }

    /** Whether an option reacts to touch, and its pressed look; a tap on a votable option votes for it. */
    public final class TouchState implements View.OnClickListener {
        public final View view;
        private boolean touchEnabled = true;

        TouchState(View view) {
            this.view = view;
            if (view != null) {
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View clicked) {
            if (this.touchEnabled && callbacks instanceof ReelInteractionListener) {
                vote(clicked == secondOptionView ? 1 : 0);
            }
        }

        public void setTouchEnabled(boolean enabled) {
            this.touchEnabled = enabled;
            if (this.view != null) {
                this.view.setClickable(enabled);
            }
        }

        public boolean isTouchEnabled() {
            return this.touchEnabled;
        }

        public void reset() {
            if (this.view != null) {
                this.view.setPressed(false);
                this.view.setScaleX(1.0f);
                this.view.setScaleY(1.0f);
            }
        }
    }

    // The item's poll keeps the vote (its own choice and the tallies), and the viewer sends it.
    private void vote(int index) {
        PollInfo poll = ((ReelMention) this.mention).getPoll();
        PollOption option = poll.options.get(index);
        poll.myVote = index;
        option.count++;
        poll.totalVotes++;
        this.firstTouchState.setTouchEnabled(false);
        this.secondTouchState.setTouchEnabled(false);
        // The results animate in, as PollBinder shows a poll already voted on.
        PollOptionDrawable drawable = (PollOptionDrawable) this.imageView.getDrawable();
        drawable.selectedIndex = index;
        drawable.setResults(PollHelper.computeResults(null, poll));
        drawable.spring.setEndValue(1);
        ((ReelInteractionListener) this.callbacks).onPollVote(this.voteController, option, this.media, index);
    }

    public TouchState createTouchState(View view) {
        return new TouchState(view);
    }
}
