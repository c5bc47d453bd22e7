/*
 * Gives presenters one static dispatchEvent entry that takes the presenter and the event.
 */
package app.hb;

import app.model.FlagState;

public final class DispatchUtil {
    /**
     * 事件分发
     */
    public static void dispatchEvent(HbListContract presenter, FlagState event) {
    }
}
