/*
 * Reads the clusters array and next_max_id through the base parser's field hook and hands every
 * other field back to it. The getters return the stored list and cursor.
 */
package app.ui;

import com.dalnera.explore.model.ExploreTopicCluster;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The topical explore answer: its topic clusters and the cursor of the next page.
public class PrefetchedResponse extends ApiResponse {
    public final List<ExploreTopicCluster> clusters = new ArrayList<>();
    public String nextMaxId;

    public List<ExploreTopicCluster> getClusters() {
        return this.clusters;
    }

    public String getCursor() {
        return this.nextMaxId;
    }

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // A clusters field that is not an array falls through to the base parser.
        if ("clusters".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            // Each parseFromJson call must leave the parser on the end of its element, so that
            // nextToken reaches the next element or END_ARRAY.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                ExploreTopicCluster cluster = ExploreTopicCluster.parseFromJson(jsonParser);
                // Clusters parsed as null are dropped, so the list can be shorter than the array.
                if (cluster != null) {
                    this.clusters.add(cluster);
                }
            }
            return true;
        }
        if ("next_max_id".equals(fieldName)) {
            // A JSON null leaves the cursor null rather than holding the text "null".
            this.nextMaxId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsString();
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
