/*
 * Holds what the inbox rows act through and offers two static helpers for a media edit.
 * shouldSendTags tells whether a sponsor parameter is needed at all, and toJson builds its value.
 * The new sponsor goes under "in"; the old one goes under "removed" only when no new sponsor is
 * set.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.dalnera.pendingmedia.model.BrandedContentTag;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;

// Writes a post's paid-partnership tag as the sponsor_tags parameter of a media edit, or the removal of the one it had
// when none is left; an instance is what the branded content inbox's rows act through.
public final class BrandedContentHelper {
    private static final JsonFactory JSON_FACTORY = new JsonFactory();

    public final FragmentActivity activity;
    public final ListViewFragment fragment;
    public final UserSession userSession;
    public final Context context;
    public final AnalyticsModule analyticsModule;
    public final Loadable loadable;

    public BrandedContentHelper(FragmentActivity activity, ListViewFragment fragment, UserSession userSession, Context context, AnalyticsModule analyticsModule, Loadable loadable) {
        this.activity = activity;
        this.fragment = fragment;
        this.userSession = userSession;
        this.context = context;
        this.analyticsModule = analyticsModule;
        this.loadable = loadable;
    }

    /**
     * True when either the new tag or the tag before the edit names a sponsor; with neither, there
     * is nothing to add or remove.
     */
    public static boolean shouldSendTags(BrandedContentTag editState, BrandedContentTag tag) {
        return (tag != null && tag.sponsorId != null) || (editState != null && editState.sponsorId != null);
    }

    /**
     * Example: new sponsor "12" gives {"in":[{"sponsor_id":"12"}]}; no new sponsor with old "7"
     * gives {"in":[],"removed":[{"sponsor_id":"7"}]}. A changed sponsor lists only the new one.
     */
    public static String toJson(BrandedContentTag tag, BrandedContentTag editState) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JSON_FACTORY.createGenerator(writer);
        generator.writeStartObject();
        generator.writeArrayFieldStart("in");
        if (tag != null && tag.sponsorId != null) {
            generator.writeStartObject();
            generator.writeStringField("sponsor_id", tag.sponsorId);
            generator.writeEndObject();
        }
        generator.writeEndArray();
        if ((tag == null || tag.sponsorId == null) && editState != null && editState.sponsorId != null) {
            generator.writeArrayFieldStart("removed");
            generator.writeStartObject();
            generator.writeStringField("sponsor_id", editState.sponsorId);
            generator.writeEndObject();
            generator.writeEndArray();
        }
        generator.writeEndObject();
        // Closing the generator flushes its buffered output into the writer before the string is
        // read.
        generator.close();
        return writer.toString();
    }
}
