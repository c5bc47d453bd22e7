package account.oauth;

/**
 * Resource id.
 */
public final class ResourceIdHolderE {

  /**
   * This constant is inlined by callers, so changing it requires recompiling them.
   */
  public static final int resId=2131558626;

}
