/*
 * Connects the RongIM kit's callbacks to this module's service: a portrait-click listener that
 * opens the user info screen, and providers that answer requests for user, group and group-member
 * data. The user and group providers answer the kit with null at once and push the result into the
 * kit's caches from the success branch of the service call. The member provider instead runs in
 * ImModule.scope, fetches the group and then each member in turn, and reports through the
 * callback.
 */
package com.fenritor.module.im.provider

import android.content.Context
import android.view.View
import com.fenritor.module.im.ImModule
import com.fenritor.module.im.ext.toast
import com.fenritor.module.im.net.ImServiceHolder
import com.fenritor.module.im.net.getResultOrNull
import com.fenritor.module.im.net.onSuccess
import com.fenritor.module.im.ui.ImUserInfoActivity
import io.rong.imkit.RongIM
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import kotlinx.coroutines.launch

val conversationClickListener : RongIM.ConversationClickListener = object :
RongIM.ConversationClickListener {
    override fun onUserPortraitClick(
        ctx: Context?,
        conversationType: Conversation.ConversationType?,
        info: UserInfo?,
        targetId: String?
    ): Boolean {
        // Returns true only when a non-null context and user id belong to someone other than the
        // current user; if provide() gives null, current?.userId is null, so any user id opens the
        // screen, while a missing context or id returns false.
        val userId = info?.userId
        if (ctx != null && userId != null) {
            val current = ImModule.currentUserInfoProvider.provide()
            if (userId != current?.userId) {
                ImUserInfoActivity.start(ctx, userId)
                return true
            }
        }
        return false
    }

    override fun onUserPortraitLongClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        info: UserInfo?,
        targetId: String?
    ): Boolean = false

    override fun onMessageClick(context: Context?, view: View?, message: Message?): Boolean = false


    override fun onMessageLinkClick(context: Context?, link: String?, message: Message?): Boolean =
        false

    override fun onMessageLongClick(context: Context?, view: View?, message: Message?): Boolean =
        false

}

/**
 * 获取用户信息
 */
fun getUserInfoProvider(): RongIM.UserInfoProvider {
    // Returns null right away; the name reaches the kit only through setUserInfo on success, with
    // no portrait since the third argument is null.
    return RongIM.UserInfoProvider {
        ImServiceHolder.service.getUserInfo(it).onSuccess {
            RongUserInfoManager.getInstance().setUserInfo(
                UserInfo(
                    it.id,
                    it.fullname,
                    null
                )
            )
        }
        null
    }
}
/**
 * 获取组信息
 */
fun getGroupInfoProvider(): RongIM.GroupInfoProvider {
    // Same pattern as the user provider, but the result refreshes the group cache.
    return RongIM.GroupInfoProvider {
        ImServiceHolder.service.getGroupInfo(it).onSuccess {
            RongIM.getInstance().refreshGroupInfoCache(
                Group(
                    it.id,
                    it.groupName,
                    null
                )
            )
        }
        null
    }
}
/**
 * 获取组成员
 */
fun getGroupMemberProvider(context: Context): RongIM.IGroupMembersProvider{
    return RongIM.IGroupMembersProvider { groupId, callback ->
        ImModule.scope.launch {
            val service = ImServiceHolder.service
            val group = service.getGroupInfo(groupId).getResultOrNull()
            if (group == null) {
                // On failure a toast is shown and the callback gets null, as for a missing member
                // list.
                context.toast("群组信息获取失败")
                callback.onGetGroupMembersResult(null)
                return@launch
            } else {
                // A null member list gives a null result, while an empty list gives an empty
                // result list.
                val users = group.users
                if (users == null) {
                    callback.onGetGroupMembersResult(null)
                } else {
                    val list = mutableListOf<UserInfo>()
                    // Members are fetched one at a time and failed lookups are dropped, so three
                    // ids with one failure give a two-entry list.
                    for (userId in users) {
                        val resultInfo = service.getUserInfo(userId).getResultOrNull()
                        if (resultInfo != null) {
                            list.add(UserInfo(resultInfo.id, resultInfo.fullname, null))
                        }
                    }
                    callback.onGetGroupMembersResult(list)
                }
            }
        }
    }
}
