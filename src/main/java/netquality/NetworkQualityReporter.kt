package netquality

import com.seldetia.app.island.live.service.IsLiveManager

/** Puts the send quality the voice engine reports on the user's voice state, so the mic lists show a weak signal. */
object NetworkQualityReporter {
    /** uid 0 is the local user; only a change between weak and good is stored (and redrawn). */
    fun report(manager: IsLiveManager, uid: Int, txQuality: Int) {
        val userId = if (uid == 0) manager.getCurrentUserId() else uid.toLong()
        val data = manager.getLiveChannelData() ?: return
        val state = data.findVoiceState(userId) ?: return
        if (state.isSignQualityChange(txQuality)) {
            state.txQuality = txQuality
            data.replaceVoiceState(state)
        }
    }
}
