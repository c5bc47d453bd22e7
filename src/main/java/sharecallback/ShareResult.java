package sharecallback;

/** The outcome of a share, as a platform's callback reports it to the share's listener. */
public class ShareResult {
}
