package account.oauth;

/**
 * Attribute resource ids with their indices.
 */
public final class StyleableAttrHolder {

  public static final int secondIndex=1;

  /**
   * firstIndex and secondIndex are positions in this array, so reordering it requires updating
   * both.
   */
  public static final int[] attrIds=new int[] {2130969005,2130969304};

  public static final int firstIndex=0;

}
