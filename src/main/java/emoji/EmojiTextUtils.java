package emoji;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Reaction emoji as the server keeps them: URL-encoded UTF-8 (for example "%F0%9F%91%8D"), so that
 * stores without 4-byte UTF-8 can hold them. Plain words pass through unchanged.
 */
public final class EmojiTextUtils {

    private EmojiTextUtils() {
    }

    /** The emoji a stored reaction stands for; null shows as "", text that is not encoded as it is. */
    public static String toDisplayText(String reaction) {
        if (reaction == null) {
            return "";
        }
        try {
            return URLDecoder.decode(reaction, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return reaction;
        }
    }
}
