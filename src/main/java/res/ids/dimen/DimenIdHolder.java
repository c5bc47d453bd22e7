package res.ids.dimen;

/**
 * Resource id.
 */
public final class DimenIdHolder {

  /**
   * This constant is inlined by callers, so changing it requires recompiling them.
   */
  public static final int resId=2131165937;

}
