/*
 * IslandState pairing a selected flag with a possibly null group.
 */
package app.island.state

import com.seldetia.app.data.entity.island.IslandGroupEntity

class IslandGroupSelected(val selected: Boolean, val group: IslandGroupEntity?) : IslandState()
