/*
 * Holds int constants: style choices numbered 0 to 3, a zero default for gravity and orientation,
 * and two shape choices. It also holds four fixed arrays of attribute ids, kept in the order and
 * with the values given.
 */
package app.attr;

public final class AttributeIds {
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_ALT = 1;
    public static final int STYLE_THIRD = 2;
    public static final int STYLE_FOURTH = 3;
    public static final int GRAVITY_START = 0;
    public static final int ORIENTATION_DEFAULT = 0;
    public static final int SHAPE_DEFAULT = 0;
    public static final int SHAPE_ALT = 1;

    public static final int[] ATTRS_PRIMARY = {
            2130968788, 2130969737, 2130969776, 2130970026};
    public static final int[] ATTRS_SECONDARY = {
            2130969503};
    public static final int[] ATTRS_TERTIARY = {
            2130969744};
    public static final int[] ATTRS_QUATERNARY = {
            2130969511, 2130970088};
}
