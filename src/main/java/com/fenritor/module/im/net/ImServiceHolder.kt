/*
 * Holds the shared ImService; reading service before it is assigned throws.
 */
package com.fenritor.module.im.net

object ImServiceHolder {
    lateinit var service: ImService
}
