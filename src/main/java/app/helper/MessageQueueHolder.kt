package app.helper

import android.os.Message

/**
 * Holds the shared EventLiveData of Message.
 */
object MessageQueueHolder {
    /**
     * Single process-wide instance, so every observer shares this one EventLiveData.
     */
    val queue = EventLiveData<Message>()
}
