/*
 * Holds one public, mutable text value that starts as an empty string rather than null.
 */
package app.conversation2;

public class DraftText {
    public String text = "";
}
