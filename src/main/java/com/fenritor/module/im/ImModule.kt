package com.fenritor.module.im

import android.content.Context
import android.util.Log
import com.fenritor.module.im.entity.TokenEntity
import com.fenritor.module.im.provider.UserInfoProvider
import com.fenritor.module.im.provider.getGroupInfoProvider
import com.fenritor.module.im.provider.getGroupMemberProvider
import com.fenritor.module.im.provider.getUserInfoProvider
import com.fenritor.module.im.provider.conversationClickListener
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The chat module's entry: the host app hands in the signed-in user's provider.
 */
object ImModule {

    private const val TAG = "ImModule"

    lateinit var currentUserInfoProvider: UserInfoProvider.BaseInfoProvider

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var providersRegistered = false

    /**
     * Hands ExtInfoProvider's user, group and member providers and its click listener to RongIM.
     * Only the first call registers; the member provider toasts through the application context.
     */
    @JvmStatic
    fun registerProviders(context: Context) {
        if (providersRegistered) return
        providersRegistered = true
        RongIM.setUserInfoProvider(getUserInfoProvider())
        RongIM.setGroupInfoProvider(getGroupInfoProvider())
        RongIM.getInstance().setGroupMembersProvider(getGroupMemberProvider(context.applicationContext))
        RongIM.setConversationClickListener(conversationClickListener)
    }

    /**
     * Connects the signed-in user to chat: registers the providers, asks RongCloudService for the
     * user's token (off the main thread) and connects with it. Nothing is fetched when that user
     * is already connected. onResult (main thread) gets true once connected, false when no user
     * is signed in, the token request fails, the user changed meanwhile, or connect fails.
     */
    @JvmStatic
    @JvmOverloads
    fun connect(context: Context, onResult: ((Boolean) -> Unit)? = null) {
        registerProviders(context)
        val account = currentUserInfoProvider.provide()
        val userId = account?.userId
        if (account == null || userId.isNullOrEmpty()) {
            onResult?.invoke(false)
            return
        }
        val client = RongIMClient.getInstance()
        if (client.currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
            && client.currentUserId == userId
        ) {
            onResult?.invoke(true)
            return
        }
        scope.launch {
            val token = withContext(Dispatchers.IO) { fetchToken(userId, account.username) }
            // A logout or another login while the token was on its way wins over this connect.
            if (token == null || currentUserInfoProvider.provide()?.userId != userId) {
                onResult?.invoke(false)
                return@launch
            }
            RongIM.getInstance().setCurrentUserInfo(UserInfo(userId, account.username, null))
            RongIM.connect(token, object : RongIMClient.ConnectCallback {
                override fun onSuccess(userId: String?) {
                    onResult?.invoke(true)
                }

                override fun onError(reason: String?) {
                    Log.w(TAG, "connect failed: $reason")
                    onResult?.invoke(false)
                }
            })
        }
    }

    /**
     * The token from RongCloudService.getToken: a reply {"code":200,"token":..} with a non-empty
     * token; null for anything else.
     */
    private fun fetchToken(userId: String, username: String): String? = try {
        RongCloudService.getToken(userId, username).execute().use { response ->
            val body = response.body()?.string()
            val entity = if (response.isSuccessful && body != null) {
                getGson().fromJson(body, TokenEntity::class.java)
            } else null
            val token: String? = entity?.token
            if (entity?.code == 200 && !token.isNullOrEmpty()) {
                token
            } else {
                Log.w(TAG, "getToken refused: HTTP ${response.code()} $body")
                null
            }
        }
    } catch (e: Exception) {
        Log.w(TAG, "getToken failed", e)
        null
    }
}
