/*
 * Holds two attribute resource ids as fixed integer literals.
 */
package app.res.ids;

public final class AttrIds {

    public static final int styleAttrId = 2130772018;
    public static final int colorAttrId = 2130772019;
}
