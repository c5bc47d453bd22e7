package account.oauth;

/**
 * Resource id.
 */
public final class ResourceIdHolderA {

  /**
   * This constant is inlined by callers, so changing it requires recompiling them.
   */
  public static final int resId=2131365070;

}
