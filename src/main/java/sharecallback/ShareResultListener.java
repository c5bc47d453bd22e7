package sharecallback;

/** Told when a platform reports the outcome of a share (WXEntryActivity closes on it). */
public interface ShareResultListener {
    void onShareResult(ShareResult shareResult);
}
