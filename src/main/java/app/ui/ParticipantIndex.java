package app.ui;

import java.util.HashMap;
import java.util.Map;

// The people whose activity is known, by user id.
public final class ParticipantIndex {
    public final Map<String, DirectParticipant> participantsById = new HashMap<>();
}
