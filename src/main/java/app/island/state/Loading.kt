package app.island.state

/**
 * Stateless singleton IslandState; every use shares this one instance.
 */
object Loading : IslandState()
