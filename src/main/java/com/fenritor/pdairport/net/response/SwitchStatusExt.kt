/*
 * Null-safe flag checks on SwitchStatus: a null status, value or flag gives false, and only 1
 * counts as on.
 */
@file:JvmName("SwitchStatusKt")

package com.fenritor.pdairport.net.response

fun SwitchStatus?.isCaptchaAvailable(): Boolean = this?.value?.imageSwitch == 1

fun SwitchStatus?.isScanLoginAvailable(): Boolean = this?.value?.scanLogin == 1
