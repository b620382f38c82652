package app.ui;

// Builds the request that saves the user's school with the class year they picked.
public final class ClassYearRequests {
    private ClassYearRequests() {
    }

    public static ApiRequest create(UserSession session, String schoolId, String classYear, String source) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        builder.setPath("school/update/").addParam("school_id", schoolId).addParam("class_year", classYear);
        if (source != null) {
            builder.addParam("source", source);
        }
        return builder.setResponseType(SchoolUpdateResponse.class).build();
    }
}
