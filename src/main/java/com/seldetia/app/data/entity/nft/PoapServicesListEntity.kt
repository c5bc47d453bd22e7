/*
 * Wraps a non-null list of PoapServiceEntity values in one data field.
 */
package com.seldetia.app.data.entity.nft

data class PoapServicesListEntity(
    val data: List<PoapServiceEntity>
)
