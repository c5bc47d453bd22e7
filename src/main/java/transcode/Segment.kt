package transcode

import com.otaliastudios.transcoder.common.TrackType
import com.otaliastudios.transcoder.internal.pipeline.Pipeline
import com.otaliastudios.transcoder.internal.pipeline.State
import com.otaliastudios.transcoder.internal.utils.Logger

/**
 * Runs the [Pipeline] of one track segment and keeps the state of its last step.
 */
internal class Segment(val type: TrackType,
              val index: Int,
              private val pipeline: Pipeline) {

    private val logger = Logger("Segment($type,$index)")
    private var state: State<Unit>? = null

    /**
     * Stores the step's state and returns true only when it is State.Ok.
     */
    fun advance(): Boolean {
        state = pipeline.execute()
        return state is State.Ok
    }

    fun canAdvance2(): Boolean {
        logger.v("canAdvance(): state=$state")
        // True before the first advance, and afterwards while the last state is not State.Eos.
        return state == null || state !is State.Eos
    }

    fun release() {
        pipeline.release()
    }
}
