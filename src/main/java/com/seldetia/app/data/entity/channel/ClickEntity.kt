/*
 * Serializable holder of a nullable action and value; not a data class, so it is compared by
 * identity.
 */
package com.seldetia.app.data.entity.channel

import java.io.Serializable

class ClickEntity(val action : String?, val value : String?) : Serializable
