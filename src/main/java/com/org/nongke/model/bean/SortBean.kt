package com.org.nongke.model.bean

import java.io.Serializable

/**
 * A sort or type option: the shown title, the value sent, and isselect 0 when chosen, 1 otherwise.
 */
class SortBean : Serializable {
    var title: String = ""
    var value: String = ""
    var isselect: Int = 1
}
