/*
 * Response wrapper with all fields nullable; the switch flags are nested in Value.
 */
package com.fenritor.pdairport.net.response

data class SwitchStatus(
    val code: Int?,
    val message: String?,
    val state: Boolean?,
    val value: Value?
)
