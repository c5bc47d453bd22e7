package app.markdown.parser;

/**
 * Markdown escapes: a backslash escapes any ASCII punctuation character.
 */
public class EscapeUtils {

    private static final String ESCAPABLE = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";

    /** Whether the character at index exists and may follow a backslash. */
    public static boolean isEscapable(CharSequence s, int index) {
        return index < s.length() && ESCAPABLE.indexOf(s.charAt(index)) >= 0;
    }
}
