package res.ids.layout;

/**
 * Resource id.
 */
public final class ResourceIdHolderC {

  /**
   * This constant is inlined by callers, so changing it requires recompiling them.
   */
  public static final int resId=2131689495;

}
