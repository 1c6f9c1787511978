/*
 * isShowImTab is true if any alias is onlineMeeting, false for an empty list, and null when value
 * is null.
 */
package com.fenritor.module.im.net.entity

data class UserTabInfo(
    val value: List<Value>?
) {

    fun isShowImTab(): Boolean? {
        return value?.any {
            it.alias == "onlineMeeting"
        }
    }

    data class Value(
        val alias: String?
    )
}
