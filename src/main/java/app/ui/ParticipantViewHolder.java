package app.ui;

import com.dalnera.video.videocall.view.VideoCallParticipantGridItemView;

/** A video call grid cell's holder: it shows its participant. */
public final class ParticipantViewHolder extends ItemPosition {
    public final VideoCallParticipantGridItemView cell;

    public ParticipantViewHolder(VideoCallParticipantGridItemView itemView) {
        super(itemView);
        this.cell = itemView;
    }

    public final void bind(ParticipantGridItem item) {
        this.cell.setParticipant(item);
    }
}
