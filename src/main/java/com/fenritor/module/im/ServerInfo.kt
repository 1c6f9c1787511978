/*
 * Value pair of a navigation server address and a file server address.
 */
package com.fenritor.module.im

data class ServerInfo(val naviServer: String, val fileServer: String)
