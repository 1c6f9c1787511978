/*
 * Value object for an account's id and name, plus an avatar that may be null.
 */
package com.fenritor.module.im.entity

data class AccountUserInfo(val userId: String, val username: String, val avatar: String?)
