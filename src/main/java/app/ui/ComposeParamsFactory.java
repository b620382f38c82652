package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

/** What a story's music sticker sends with the story: the song, and the snippet's start and length. */
public final class ComposeParamsFactory {
    private ComposeParamsFactory() {
    }

    public static Map<String, Object> create(MusicTrackModel model) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("audio_asset_id", model.id);
        params.put("audio_asset_start_time_in_ms", model.startTimeMs);
        params.put("overlap_duration_in_ms", model.durationMs);
        return params;
    }
}
