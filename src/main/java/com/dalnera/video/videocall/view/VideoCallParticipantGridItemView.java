package com.dalnera.video.videocall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.ParticipantGridItem;
import app.ui.ParticipantGridListener;

import info.greensoft.igplus.R;

/** One participant's cell of the video call grid: it names who it is for (the call engine, not rebuilt, sends no video). */
public final class VideoCallParticipantGridItemView extends FrameLayout {
    public ParticipantGridListener listener;
    public ParticipantGridItem item;

    public VideoCallParticipantGridItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setParticipant(ParticipantGridItem item) {
        this.item = item;
        ((TextView) findViewById(R.id.videocall_participant_name)).setText(item.key.getId());
    }
}
