package com.org.nongke.model.bean

import java.io.Serializable

/**
 * One group of related items (资讯, 机构, 学者, 专利, 项目, 论文 ...) of a detail page.
 */
data class ArticleDeRelationBean(
    var list: List<AriticleBean>,
    var title: String
): Serializable
