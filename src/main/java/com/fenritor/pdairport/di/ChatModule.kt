/*
 * Wires the chat module: it sets the current-user info provider and builds an ImService proxy on
 * HttpService's token-adding client.
 */
package com.fenritor.pdairport.di

import com.fenritor.module.im.ImModule
import com.fenritor.module.im.net.ImService
import com.fenritor.module.im.net.ImServiceHolder
import com.fenritor.pdairport.http.HttpService

object ChatModule {

    @JvmStatic
    fun inject() {
        ImModule.currentUserInfoProvider = ImUserInfoProviderImpl()
        ImServiceHolder.service = HttpService.instance.getServiceApi(ImService::class.java)
    }
}
