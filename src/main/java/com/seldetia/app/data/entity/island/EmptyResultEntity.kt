/*
 * Serializable class that declares no fields, so instances carry no data.
 */
package com.seldetia.app.data.entity.island

import java.io.Serializable

class EmptyResultEntity : Serializable
