/*
 * Response model carrying two strings, a code and a captcha value.
 */
package com.fenritor.pdairport.net.response

data class GetCaptcha (
    val code: String,
    val captcha: String,
)
