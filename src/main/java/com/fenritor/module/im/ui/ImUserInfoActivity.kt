/*
 * Shows one user's profile and offers three actions: dialling their number, starting a private
 * RongIM chat and placing a RongCallKit video call. The id arrives as an intent extra. The profile
 * request starts from the constructor but waits until the lifecycle reaches CREATED. By then
 * onCreate has set the lazily inflated binding as the content view, so the fields can be filled
 * safely.
 */
package com.fenritor.module.im.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.fenritor.module.im.databinding.ActivityImUserInfoBinding
import com.fenritor.module.im.ext.toast
import com.fenritor.module.im.net.ImServiceHolder
import com.fenritor.module.im.net.getResultOrNull
import io.rong.callkit.RongCallKit
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation

class ImUserInfoActivity : ImBaseActivity() {

    companion object {
        private const val TAG = "ImUserInfoActivity"
        private const val EXTRA_USER_ID = "userId"

        @JvmStatic
        fun start(context: Context, userId: String) {
            context.startActivity(
                Intent(context, ImUserInfoActivity::class.java)
                    .putExtra(EXTRA_USER_ID, userId)
            )
        }
    }

    private val binding by lazy { ActivityImUserInfoBinding.inflate(layoutInflater) }
    /**
     * Null when the extra is absent; the loader then returns without a request or message.
     */
    private val userId by lazy { intent.getStringExtra(EXTRA_USER_ID) }

    init {
        // CREATED is only reached after onCreate returns, so setContentView has already run when
        // this block fills in the views.
        lifecycleScope.launchWhenCreated {
            val id = userId ?: return@launchWhenCreated
            val userInfo = ImServiceHolder.service.getUserInfo(id).getResultOrNull()
            if (userInfo == null) {
                // A failed lookup leaves every field empty and no click listeners attached.
                toast("加载用户信息失败")
            } else {
                val name = userInfo.fullname
                val mobile = userInfo.mobile
                // The organisation line always shows this fixed text, whatever the lookup
                // returned.
                val orgName = "部门信息"
                binding.apply {
                    tvNameBelowAvatar.text = name
                    tvName.text = name
                    tvMobile.text = mobile
                    tvOrg.text = orgName
                    tvMobile.setOnClickListener {
                        try {
                            // ACTION_DIAL only opens the dialer with the number filled in. It
                            // reads the field's current text at tap time. Any failure, such as
                            // having no dialer app, is logged instead of crashing.
                            startActivity(Intent(Intent.ACTION_DIAL).apply {
                                data = Uri.parse("tel:${tvMobile.text}")
                            })
                        } catch (e: Throwable) {
                            Log.e(TAG, "拨号失败", e)
                        }
                    }
                    btnSendMessage.setOnClickListener {
                        // Opens a one-to-one conversation, with the user id as the target and the
                        // fetched name as the title.
                        RongIM.getInstance().startConversation(
                            this@ImUserInfoActivity,
                            Conversation.ConversationType.PRIVATE,
                            id,
                            name,
                        )
                    }
                    btnStartVideo.setOnClickListener {
                        RongCallKit.startSingleCall(this@ImUserInfoActivity, id,
                            RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }


}
