package transcode

import com.otaliastudios.transcoder.common.TrackType
import com.otaliastudios.transcoder.internal.pipeline.Pipeline
import com.otaliastudios.transcoder.internal.pipeline.State
import logging.TaggedLogger

/**
 * Runs the [Pipeline] of one track segment and keeps the state of its last step.
 */
class Segment(val type: TrackType,
              val index: Int,
              private val pipeline: Pipeline) {

    private val logger = TaggedLogger("Segment($type,$index)")
    private var state: State<Unit>? = null

    /**
     * Stores the step's state and returns true only when it is State.b_2.
     */
    fun advance(): Boolean {
        state = pipeline.a()
        return state is State.b_2
    }

    fun canAdvance2(): Boolean {
        logger.log("canAdvance(): state=$state")
        // True before the first advance, and afterwards while the last state is not State.a_2.
        return state == null || state !is State.a_2
    }

    fun release() {
        pipeline.c()
    }
}
