package emoji;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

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

    /** The stored form of a reaction: its text URL-encoded as UTF-8; null stays null. */
    public static String encode(String reaction) {
        if (reaction == null) {
            return null;
        }
        try {
            return URLEncoder.encode(reaction, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return reaction;
        }
    }
}
