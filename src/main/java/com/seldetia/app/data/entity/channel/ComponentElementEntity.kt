/*
 * Describes one element of a component, with optional click and form data; selected and
 * notClickable are its only mutable fields.
 */
package com.seldetia.app.data.entity.channel

import java.io.Serializable

data class ComponentElementEntity(
    val click: ClickEntity?,
    val color: String?,
    val content: String?,
    val desc: String?,
    val form: FormEntity?,
    val interactCustomId: String?,
    val name: String?,
    val src: String?,
    val type: String?,
    var selected: Boolean,
    var notClickable: Boolean,
):Serializable

// 选项元素类
