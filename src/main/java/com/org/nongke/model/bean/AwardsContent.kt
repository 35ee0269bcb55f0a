package com.org.nongke.model.bean

/**
 * 获奖 detail.
 */
data class AwardsContent(
    var abstracts: String,
    var author_id: List<String>,
    var browse_count: Int,
    var cn_type: String,
    var cover: String,
    var id: String,
    var is_collected: Boolean,
    var is_up_voted: Boolean,
    var nominate_institution: List<AwardInstitution>,
    var title: String,
    var type: String
)
