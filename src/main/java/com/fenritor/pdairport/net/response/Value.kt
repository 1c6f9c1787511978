/*
 * Holds the two integer switch flags; either may be null.
 */
package com.fenritor.pdairport.net.response

data class Value(
    val imageSwitch: Int?,
    val scanLogin: Int?
)
