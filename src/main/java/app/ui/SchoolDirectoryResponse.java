/*
 * Parses two optional arrays from the response. Tabs maps each title to its school and indexes
 * schools by id. Pages maps each tab to its members and paging info. Linked maps keep the order
 * the server sent, and any other field goes to the base parser.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The answer of the school directory: its tabs, each a school (school/directory/), or a page of a tab's members
 * (school/directory/user/), keyed by the tab with the page's cursor.
 */
public final class SchoolDirectoryResponse extends ApiResponse {
    public final Map tabSchools = new LinkedHashMap();
    public final Map schoolsById = new LinkedHashMap();
    public final Map users = new LinkedHashMap();
    public final Map pagingInfos = new LinkedHashMap();

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        // Because of the token check, a tabs field that is not an array falls through to the base
        // parser.
        if ("tabs".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                String title = null;
                SchoolInfo school = null;
                // Each tab element is read as an object whose fields are consumed until its
                // END_OBJECT.
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String field = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    if ("title".equals(field)) {
                        title = jsonParser.getText();
                    } else if ("school".equals(field)) {
                        school = SchoolInfo.parseFromJson(jsonParser);
                    } else {
                        jsonParser.skipChildren();
                    }
                }
                // A tab without a title is stored under a null key, and one without a school maps
                // to null. Only tabs that have a school go into schoolsById.
                this.tabSchools.put(title, school);
                if (school != null) {
                    // Keys are the string form of the id, so lookups must use String.valueOf as
                    // well.
                    this.schoolsById.put(String.valueOf(school.getId()), school);
                }
            }
            return true;
        }
        if ("pages".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                String tab = null;
                List members = new ArrayList();
                // Each page starts with a fresh PagingInfo, so a missing next_cursor or is_last
                // leaves that field at its default.
                PagingInfo paging = new PagingInfo();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String field = jsonParser.getCurrentName();
                    JsonToken token = jsonParser.nextToken();
                    if ("tab".equals(field)) {
                        tab = jsonParser.getText();
                    } else if ("users".equals(field) && token == JsonToken.START_ARRAY) {
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            members.add(User.parseFromJson(jsonParser));
                        }
                    } else if ("next_cursor".equals(field)) {
                        // An explicit JSON null is kept as a null cursor, not as text.
                        paging.cursor = token == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                    } else if ("is_last".equals(field)) {
                        // Only a literal true sets isLast; false, null or any other value gives
                        // false.
                        paging.isLast = token == JsonToken.VALUE_TRUE;
                    } else {
                        jsonParser.skipChildren();
                    }
                }
                // A later page for the same tab replaces the earlier one in both maps.
                this.users.put(tab, members);
                this.pagingInfos.put(tab, paging);
            }
            return true;
        }
        return super.parseField(fieldName, jsonParser);
    }
}
