/*
 * Pairs a message with a boolean state; data class gives value equality.
 */
package com.fenritor.pdairport.entities

data class ScanLoginResult(val message:String, val state:Boolean)
