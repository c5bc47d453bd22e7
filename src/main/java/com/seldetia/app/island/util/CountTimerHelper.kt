/*
 * Runs a countdown as a flow launched in the caller's scope, emitting total, total-1 and so on
 * down to 0, with a fixed delay after each value. Only one job is held at a time: start cancels
 * any running countdown before launching a new one, and cancel stops it. The callbacks fire around
 * and during the emissions.
 */
package com.seldetia.app.island.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 计时器
 */
class CountTimerHelper {
    private var job: Job? = null

    /**
     * Null before the first start, and false after the countdown finishes or is cancelled.
     */
    val isRunning: Boolean?
        get() = job?.isActive

    fun start(
        total: Long,
        intervalMillisTime: Long,
        scope: CoroutineScope,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
        onTick: (Long) -> Unit
    ) {
        job?.cancel()
        job = flow {
            var count = total
            // The loop includes zero, so there are total+1 ticks. With total = 3 and 1000 ms it
            // emits 3, 2, 1, 0, and a delay also follows the last tick, so completion comes about
            // 4 s after start. A negative total emits nothing.
            while (count >= 0) {
                emit(count)
                count--
                delay(intervalMillisTime)
            }
        }
            .flowOn(Dispatchers.Main)
            .onStart {
                onStart?.invoke()
            }
            .onCompletion {
                // onCompletion also runs on cancellation, including cancellation by a later start
                // or by cancel, so onFinish fires for stopped countdowns too.
                onFinish?.invoke()
            }
            .onEach {
                onTick.invoke(it)
            }
            .launchIn(scope)
    }

    fun startPerSecond(
        total: Long,
        scope: CoroutineScope,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
        onTick: (Long) -> Unit
    ) {
        start(
            total,
            1000,
            scope,
            onStart,
            onFinish,
            onTick
        )
    }

    fun cancel() {
        job?.cancel()
    }
}
