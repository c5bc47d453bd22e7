package app.conversation;

import android.app.Activity;

/**
 * App-wide state that screens and the host selection share.
 */
public final class DialogState {

    /** Whether the server reported this device's network as overseas; picks the alternate hosts. */
    public static boolean shown;

    /** The overseas-network switch of the settings screen. */
    public static boolean netOversea;

    /** The activity in front, set when it resumes and cleared when it pauses. */
    public static Activity dialog;

    private DialogState() {
    }
}
