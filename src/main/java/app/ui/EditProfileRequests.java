package app.ui;

// Builds the edit screen's requests: the editable profile of the signed-in user, its saving, the check of a typed username,
// and the email confirmation.
public final class EditProfileRequests {
    private EditProfileRequests() {
    }

    public static ApiRequest businessPages(UserSession session) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.GET;
        return builder.setPath("accounts/current_user/").addParam("edit", "true").setResponseType(ProfileResponse.class).build();
    }

    /** Saves the edited profile: the name, username, website, bio, email, phone and gender; the answer is the saved user. */
    public static ApiRequest editProfile(UserSession session, GenderConstants profile) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        return builder.setPath("accounts/edit_profile/").addParam("full_name", profile.fullName).addParam("username", profile.username)
                .addParam("external_url", profile.website).addParam("biography", profile.bio).addParam("email", profile.email)
                .addParam("phone_number", profile.phoneNumber).addParam("gender", String.valueOf(profile.gender)).setResponseType(UserInfoRequest.class).build();
    }

    public static ApiRequest usernameCheck(UserSession session, String username) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        return builder.setPath("users/check_username/").addParam("username", username).setResponseType(UsernameCheck.class).build();
    }

    public static ApiRequest createUsernameCheckRequest(UserSession session, String username) {
        return usernameCheck(session, username);
    }

    /** Adds a phone number to the account with the code it was texted (primary: it replaces the account's own). */
    public static ApiRequest saveAdditionalContact(UserSession session, String phoneNumber, String verificationCode, boolean primary) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        return builder.setPath("accounts/save_additional_contact/").addParam("phone_number", phoneNumber).addParam("verification_code", verificationCode)
                .addParam("primary", String.valueOf(primary)).setResponseType(SaveResponse.class).build();
    }

    /** Asks the backend to mail the address a confirmation link; the last three ids are sent only when given. */
    public static ApiRequest createSendConfirmEmailRequest(UserSession session, ConfirmEmailSource source, String email, String deviceId, String guid, String phoneId, String waterfallId) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        builder.setPath("accounts/send_confirm_email/").addParam("send_source", source.value).addParam("email", email).addParam("device_id", deviceId);
        if (guid != null) {
            builder.addParam("guid", guid);
        }
        if (phoneId != null) {
            builder.addParam("phone_id", phoneId);
        }
        if (waterfallId != null) {
            builder.addParam("waterfall_id", waterfallId);
        }
        return builder.setResponseType(EmailResponse.class).build();
    }
}
