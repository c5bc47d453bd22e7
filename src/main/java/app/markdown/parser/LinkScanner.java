/*
 * Scans the parts of a Markdown-style link: the destination, the label content and the title. Each
 * scanner takes a char sequence and a start index, and returns an end position or -1 when no valid
 * part starts there. A backslash before a character that EscapeUtils.isEscapable accepts skips
 * that character, so an escaped delimiter never ends a scan.
 */
package app.markdown.parser;

public class LinkScanner {
    /**
     * The angle form returns the index after '>'; "<a b>" at 0 gives 5, while '<', a newline or a
     * missing '>' give -1.
     */
    public static int scanLinkDestination(CharSequence content, int start) {
        int i = start;
        if (i >= content.length()) {
            return -1;
        }

        char first = content.charAt(i);
        if (first == '<') {
            i++;
            while (i < content.length()) {
                char c = content.charAt(i);
                switch (c) {
                    case '\\':
                        if (EscapeUtils.isEscapable(content, i + 1)) {
                            i++;
                        }
                        break;
                    case '>':
                        return i + 1;
                    case '<':
                    case '\n':
                        return -1;
                }
                i++;
            }
            return -1;
        } else {
            // Any other first character is scanned as a bare destination.
            return scanLinkDestinationWithoutAngles(content, i);
        }
    }

    /**
     * Stops at a space, NUL, control character or unmatched ')' and returns that index; a space or
     * control character at the start gives -1. Example: "a(b)c d" from 0 opens and closes one
     * paren and stops at the space, returning 5.
     */
    private static int scanLinkDestinationWithoutAngles(CharSequence content, int start) {
        int i = start;
        int parens = 0;
        while (i < content.length()) {
            char c = content.charAt(i);
            switch (c) {
                case '\\':
                    if (EscapeUtils.isEscapable(content, i + 1)) {
                        i++;
                    }
                    break;
                case '(':
                    parens++;
                    // More than 32 open parentheses rejects the destination.
                    if (parens > 32) {
                        return -1;
                    }
                    break;
                case ')':
                    if (parens == 0) {
                        // An unmatched ')' ends the destination there, even at start, which yields
                        // an empty destination rather than -1.
                        return i;
                    }
                    parens--;
                    break;
                case 0x00:
                case ' ':
                    return i == start ? -1 : i;
                default:
                    if (Character.isISOControl(c)) {
                        return i == start ? -1 : i;
                    }
            }
            i++;
        }
        // End of input ends a bare destination without failing.
        return content.length();
    }

    /**
     * Returns the index of the first unescaped ']', -1 at an unescaped '[', or the length when the
     * label never closes.
     */
    public static int scanLinkLabelContent(CharSequence content, int start) {
        for (int i = start; i < content.length(); i++) {
            char c = content.charAt(i);
            switch (c) {
                case '\\':
                    if (EscapeUtils.isEscapable(content, i + 1)) {
                        i++;
                    }
                    break;
                case '[':
                    return -1;
                case ']':
                    return i;
            }
        }
        return content.length();
    }

    /**
     * The opening quote or paren picks the closing character. Example: "'hi'" from 0 scans content
     * from 1, finds the quote at 3 and returns 4.
     */
    public static int scanLinkTitle(CharSequence content, int start) {
        int i = start;
        if (i >= content.length()) {
            return -1;
        }
        char endTitle;
        switch (content.charAt(i)) {
            case '\'':
                endTitle = '\'';
                break;
            case '"':
                endTitle = '"';
                break;
            case '(':
                endTitle = ')';
                break;
            default:
                return -1;
        }
        i = scanLinkTitleContent(content, i + 1, endTitle);
        // An unclosed title makes the content scan return the length, which this check turns into
        // -1.
        if (i == -1 || i >= content.length() || content.charAt(i) != endTitle) {
            return -1;
        } else {
            return i + 1;
        }
    }

    /**
     * Returns the index of the closing character. In a paren title an unescaped '(' fails, and an
     * escaped pair is skipped by the extra increment.
     */
    public static int scanLinkTitleContent(CharSequence content, int start, char endClosing) {
        for (int i = start; i < content.length(); i++) {
            char c = content.charAt(i);
            switch (c) {
                case '\\':
                    if (EscapeUtils.isEscapable(content, i + 1)) {
                        i++;
                        break;
                    }
                    // fall through: an unescaped backslash is checked like any other char
                default:
                    if (c == endClosing) {
                        return i;
                    }
                    if (endClosing == ')' && c == '(') {
                        return -1;
                    }
            }
        }
        return content.length();
    }
}
