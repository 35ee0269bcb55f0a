package com.org.nongke.ui.home.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * Pages of a detail screen: one fragment per tab, titled by the same index in titles.
 */
class ArticleDePageAdapter(fm: FragmentManager, private val titles: List<String>, private val fragments: List<Fragment>) :
        FragmentPagerAdapter(fm) {

    constructor(fm: FragmentManager, fragments: List<Fragment>) : this(fm, emptyList(), fragments)

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
