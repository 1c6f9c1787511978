/*
 * User profile data whose fields are all nullable; the organisation and role names can be changed,
 * and mobile and companyName default to null.
 */
package com.fenritor.module.im.net.entity

data class UserInfoResponse(
    val id: String?,
    var orgNameStr: String?,
    var roleNameStr: String?,
    var orgNames: List<String>?,
    var roleNames: List<String>?,
    val fullname: String?,
    val account: String?,
    val photo: String?,
    val sex: String?,
    val workNumber: String?,
    val mobile: String? = null,
    val companyName: String? = null
)
