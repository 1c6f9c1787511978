/*
 * Nests BaseInfoProvider, whose provide returns AccountUserInfo or null.
 */
package com.fenritor.module.im.provider

import com.fenritor.module.im.entity.AccountUserInfo

class UserInfoProvider {
    interface BaseInfoProvider {
        fun provide(): AccountUserInfo?
    }
}
