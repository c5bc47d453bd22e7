package res.ids.layout;

/**
 * Resource id.
 */
public final class ResourceIdHolderB {

  /**
   * This constant is inlined by callers, so changing it requires recompiling them.
   */
  public static final int resId=2131558630;

}
