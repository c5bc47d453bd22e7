package com.seldetia.app.data.entity.nft

/**
 * 荣誉候选人：名额信息
 */
data class PoapDetailCandidateRoleInfoList(
    var roleInfos: List<PoapDetailCandidateRoleInfo>
)
