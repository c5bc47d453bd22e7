/*
 * A serializable value that holds only the string given as type.
 */
package com.seldetia.app.util.selecttext.event

import java.io.Serializable

class SelectTextEvent(val type: String) : Serializable
