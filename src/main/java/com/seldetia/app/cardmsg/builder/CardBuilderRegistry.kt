/*
 * Maps a card component type string to a builder. Each builder is created on its first request,
 * and the same instance is returned for that string afterwards.
 */
package com.seldetia.app.cardmsg.builder

import android.util.ArrayMap

object CardBuilderRegistry {

    private val builders: MutableMap<String, CardComponentBuilder> = ArrayMap()

    @JvmStatic
    fun forType(type: String): CardComponentBuilder {
        // Unknown types get their own DefaultCardComponentBuilder entry, so two unknown strings
        // such as "a" and "b" add two map entries.
        return when (type) {
            "header" -> builders.getOrPut(type) { HeaderCardComponentBuilder() }
            "section" -> builders.getOrPut(type) { SectionCardComponentBuilder() }
            else -> builders.getOrPut(type) { DefaultCardComponentBuilder() }
        }
    }
}
