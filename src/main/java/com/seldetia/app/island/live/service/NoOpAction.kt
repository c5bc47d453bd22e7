/*
 * Zero-argument action that does nothing, usable wherever a Function0<Unit> is required.
 */
package com.seldetia.app.island.live.service

internal object NoOpAction : Function0<Unit> {
    override operator fun invoke() {
    }
}
