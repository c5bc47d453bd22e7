package app.island.state

/**
 * Sealed root, so its subclasses form a closed set for exhaustive when.
 */
sealed class IslandState
