package com.org.nongke.ui.home.adapter

/**
 * The outcome tabs of ProjectCgActivity use the detail page adapter without titles; the tabs get
 * custom views instead.
 */
typealias ProjectPagerAdapter = ArticleDePageAdapter
