/*
 * Carries an IslandEntity in a data-class property that can be reassigned.
 */
package com.seldetia.app.message.island

import com.seldetia.app.data.entity.island.IslandEntity

data class IslandPermissionChangeMsg(var island: IslandEntity) : IslandBaseMsg()
