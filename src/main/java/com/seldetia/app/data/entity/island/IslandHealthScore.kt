/*
 * Wraps a single island health score as an immutable double.
 */
package com.seldetia.app.data.entity.island

data class IslandHealthScore(val score: Double)
