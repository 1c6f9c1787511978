/*
 * Request body pairing a code with the new password for a reset.
 */
package com.fenritor.pdairport.net.request

data class ResetPasswordRequest(
    val code: String,
    val newPassword: String
)
