/*
 * Extension that returns the raw class of any reflected Type through Moshi's Types.getRawType.
 */
@file:JvmName("s_2")

package com.squareup.moshi

import java.lang.reflect.Type

fun Type.a(): Class<*> = Types.getRawType(this)
