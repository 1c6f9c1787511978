/*
 * Group data with a nullable id, name and list of user strings.
 */
package com.fenritor.module.im.net.entity

data class GroupInfoResponse(
    val id: String?,
    val groupName: String?,
    val users: List<String>?,
)
