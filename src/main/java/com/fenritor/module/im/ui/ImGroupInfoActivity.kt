/*
 * Shows a group's name and the names of its members, loading both over the network once the screen
 * is created. The group lookup runs first and provides the member ids, and each member's profile
 * is then fetched in turn. Tapping a member opens ImUserInfoActivity for that user.
 */
package com.fenritor.module.im.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import com.fenritor.module.im.R
import com.fenritor.module.im.databinding.ActivityImGroupInfoBinding
import com.fenritor.module.im.net.ImServiceHolder
import com.fenritor.module.im.net.getResultOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ImGroupInfoActivity : ImBaseActivity() {

    companion object {
        private const val EXTRA_GROUP_ID = "groupId"

        @JvmStatic
        fun start(context: Context, groupId: String) {
            context.startActivity(
                Intent(context, ImGroupInfoActivity::class.java)
                    .putExtra(EXTRA_GROUP_ID, groupId)
            )
        }
    }

    private val binding by lazy { ActivityImGroupInfoBinding.inflate(layoutInflater) }
    /**
     * The extra is required: if it is missing, the first read throws.
     */
    private val groupId by lazy { intent.getStringExtra(EXTRA_GROUP_ID)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The coroutine only starts here, so setting the content view on the next line still
        // happens before any view is filled in.
        initViews(binding)
        setContentView(binding.root)
    }

    private fun initViews(binding: ActivityImGroupInfoBinding): Job = lifecycleScope.launch {
        val service = ImServiceHolder.service
        // If the group lookup fails, the coroutine stops and the screen stays empty.
        val groupInfo = service.getGroupInfo(groupId).getResultOrNull() ?: return@launch
        binding.tvName.text = groupInfo.groupName
        // Members are fetched one at a time, and any user whose lookup fails is dropped. Because
        // the adapter is built from this same list, a row position always indexes the matching
        // member.
        val members = (groupInfo.users ?: emptyList()).mapNotNull {
            service.getUserInfo(it).getResultOrNull()
        }
        binding.lvGroupMembers.divider = null
        binding.lvGroupMembers.adapter = ArrayAdapter(
            this@ImGroupInfoActivity,
            R.layout.item_group_info_memebers,
            R.id.tv_member_name,
            members.map { it.fullname }.toList()
        )
        binding.lvGroupMembers.setOnItemClickListener { _, _, position, _ ->
            val user = members[position]
            // Members without an id cannot be opened, so a tap on them does nothing.
            val userId = user.id ?: return@setOnItemClickListener
            ImUserInfoActivity.start(this@ImGroupInfoActivity, userId)
        }
    }

}
