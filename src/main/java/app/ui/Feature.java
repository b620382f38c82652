/*
 * Lists the one-time feature tips. Each constant carries the tooltip text shown for it, fixed at
 * construction and read through the public text field.
 */
package app.ui;

// The app's one-time feature tips, each with the text its tooltip shows.
public enum Feature {
    NAMETAG("Share your nametag so people can follow you"),
    SAVE("Only you can see what you've saved"),
    PROFILE_TAGGING("Choose which photos you're tagged in show on your profile"),
    IX_CTA("People can now book with you from your profile"),
    TAG_PRODUCTS("Tag products in your posts"),
    ORGANIC_INSIGHT("See how your posts are doing"),
    EXPIRING_PHOTOS("Photos and videos you send disappear after they're seen"),
    SKIN_TONE("Press and hold to choose a skin tone"),
    SWIPE_TO_OPEN("Swipe up to open"),
    SUPERZOOMV("Try the new Superzoom effects"),
    MQ_EFFECT_INTERNAL_ONLY("Try the new effects");

    /**
     * Final and set once by the constructor, so a constant's text cannot change at run time.
     */
    public final String text;

    Feature(String text) {
        this.text = text;
    }
}
