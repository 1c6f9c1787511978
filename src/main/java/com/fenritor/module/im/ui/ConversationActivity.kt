/*
 * Hosts a ConversationFragment and derives the title and the title action from the launching Uri:
 * its path picks private or group mode, and its query supplies targetId and title. For groups it
 * also asks the service for the group and, on success, sets the group name as the title.
 */
package com.fenritor.module.im.ui

import android.os.Bundle
import com.fenritor.module.im.R
import com.fenritor.module.im.net.ImServiceHolder
import com.fenritor.module.im.net.onSuccess
import io.rong.imkit.fragment.ConversationFragment

class ConversationActivity : ImBaseActivity() {

    companion object {
        const val PATH_GROUP = "/conversation/group"
        const val PATH_PRIVATE = "/conversation/private"
    }

    private fun getTargetId(): String? =
        intent.data?.getQueryParameter("targetId")

    private fun getPath(): String? = intent.data?.encodedPath

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)

        val fragment = ConversationFragment()

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)
        transaction.commit()

        val title = intent.data?.getQueryParameter("title")
        // For example, the private path with title X gives "和 X 的会话", and the group path without a
        // title gives "群聊".
        val actualTitle = when(getPath()) {
            PATH_PRIVATE -> {
                if (title == null) "会话" else "和 $title 的会话"
            }
            PATH_GROUP -> {
                fetchGroupInfo(getTargetId())
                title ?: "群聊"
            }
            else -> {
                title ?: "会话"
            }
        }
        setTitle(actualTitle)
    }

    override fun provideTitleAction(): (() -> Unit)? {
        // Always non-null, so the base class always shows the menu item; on the group and private
        // paths targetId must be in the Uri or !! throws.
        return {
            when(getPath()) {
                PATH_GROUP -> {
                    ImGroupInfoActivity.start(this, getTargetId()!!)
                }
                PATH_PRIVATE -> {
                    ImUserInfoActivity.start(this, getTargetId()!!)
                }
                else -> {
                    // no-op
                }
            }
        }
    }

    private fun fetchGroupInfo(groupId: String?) {
        groupId ?: return
        ImServiceHolder.service.getGroupInfo(groupId)
            .onSuccess {
                setTitle(it.groupName)
            }
    }

}
