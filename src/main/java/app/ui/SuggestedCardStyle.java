/*
 * Maps suggested-user card style strings to enum constants and layouts. fromValue matches the
 * exact string and returns null for anything unknown, and toString gives the string back.
 * layoutFor picks the redesigned layout only for the thumbnail style.
 */
package app.ui;

import info.greensoft.igplus.R;

public enum SuggestedCardStyle {
	NO_CONTENT_THUMBNAIL("no_content_thumbnail"),
	WITH_CONTENT_THUMBNAIL("with_content_thumbnail");
	
	private final String value;

	private SuggestedCardStyle(String value) {
		this.value = value;
	}

	public static SuggestedCardStyle fromValue(String value) {
		if (NO_CONTENT_THUMBNAIL.value.equals(value)) {
			return NO_CONTENT_THUMBNAIL;
		}
		if (WITH_CONTENT_THUMBNAIL.value.equals(value)) {
			return WITH_CONTENT_THUMBNAIL;
		}
		// Null input also ends here, because equals is called on the constant's string, not on the
		// argument.
		return null;
	}

    public static int layoutFor(SuggestedCardStyle v) {
        int resId;
        // A switch on a null style throws NullPointerException, so a null result from fromValue
        // has to be checked before it is passed in.
        switch (v) {
            case WITH_CONTENT_THUMBNAIL:
                resId = R.layout.suggested_user_card_redesign;
                break;
            default:
                resId = R.layout.suggested_user_card;
                break;
        }
        return resId;
    }

	@Override // java.lang.Object
	public final String toString() {
		return this.value;
	}
}
