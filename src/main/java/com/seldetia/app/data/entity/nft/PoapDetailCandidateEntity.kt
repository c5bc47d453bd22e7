/*
 * Pairs an optional role list and a paged user list with allType, an Int whose two named values
 * are the constants below.
 */
package com.seldetia.app.data.entity.nft

import com.seldetia.app.data.entity.CommonListResultEntity

class PoapDetailCandidateEntity(
    var roleInfos: List<PoapDetailCandidateRoleInfo>?,
    var allType: Int,
    var page: CommonListResultEntity<PoapDetailCandidateUserInfo>
)

const val ALL_TYPE_FALSE = 0
const val ALL_TYPE_TRUE = 1
