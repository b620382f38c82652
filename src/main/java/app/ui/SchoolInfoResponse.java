package app.ui;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// The backend's answer about one school: the school and who the viewer knows there.
public final class SchoolInfoResponse extends ApiResponse {
    public SchoolInfo school;
    public SocialContext socialContext;

    @Override
    protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
        if ("school".equals(fieldName)) {
            this.school = SchoolInfo.parseFromJson(jsonParser);
        } else if ("social_context".equals(fieldName)) {
            this.socialContext = SocialContext.parseFromJson(jsonParser);
        } else {
            return super.parseField(fieldName, jsonParser);
        }
        return true;
    }
}
