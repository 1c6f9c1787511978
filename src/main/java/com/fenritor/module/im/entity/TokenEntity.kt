/*
 * Value object holding a result code, a token and a user id.
 */
package com.fenritor.module.im.entity

data class TokenEntity(val code: Int, val token: String, val userId: String)
