/*
 * Builds OkHttp calls to the IM server API set in ImConfig.current: one fetches a user token and
 * one creates a group. Each request goes through appendHeader, which adds the app key, a nonce, a
 * millisecond timestamp and a SHA-1 signature of secret + nonce + timestamp, then through
 * appendUrlPath for the full URL. Calls are returned unexecuted, so the caller picks execute or
 * enqueue.
 */
package com.fenritor.module.im

import com.orhanobut.logger.Logger
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.security.MessageDigest

object RongCloudService {
    private const val TAG = "TokenManager"
    private val client by lazy {
        OkHttpClient.Builder()
            .build()
    }
    /**
     * KEY and SEC are read once, when the object initializes; the host is reread on every request.
     */
    private val KEY = ImConfig.current.key
    private val SEC = ImConfig.current.sec

    private fun Request.Builder.appendUrlPath(path: String): Request.Builder {
        url(ImConfig.current.host + path)
        return this
    } 

    fun getToken(userId: String, username: String): Call {
        return client.newCall(
            Request.Builder().appendHeader()
                .appendUrlPath("/user/getToken.json")
                .post(
                    FormBody.Builder()
                        .add("userId", userId)
                        .add("name", username)
                        .build()
                )
                .build()
        )
    }

    /**
     * Order matters: [a, b] hashes "a#b" and [b, a] hashes "b#a", giving different ids.
     */
    fun generateGroupId(userIds: List<String>) = userIds.joinToString("#").hashCode().toString()

    fun createGroup(userIds: List<String>, groupId: String, groupName: String = "测试群组"): Call {
        return client.newCall(
            Request.Builder().appendHeader()
                .appendUrlPath("/group/create.json")
                .post(
                    FormBody.Builder().apply {
                        // Each member is sent as a repeated userId form field.
                        userIds.forEach {
                            add("userId", it)
                        }
                        add("groupId", groupId)
                        add("groupName", groupName)
                    }.build()
                )
                .build()
        )
    }

    private fun Request.Builder.appendHeader(): Request.Builder {
        val timestamp = System.currentTimeMillis().toString()
        // Math.random() is below 1, so the nonce is 0 to 9,999,999 in decimal.
        val nonce = (Math.random() * (1e7)).toInt().toString()
        val signature = getSha1(SEC + nonce + timestamp)
        addHeader("RC-App-Key", KEY)
        addHeader("RC-Nonce", nonce)
        addHeader("RC-Timestamp", timestamp)
        addHeader("RC-Signature", signature)

        Logger.i(TAG, "Key: $KEY")
        Logger.i(TAG, "Nonce: $nonce")
        Logger.i(TAG, "Timestamp: $timestamp")
        Logger.i(TAG, "Signature: $signature")
        return this
    }

    private fun getSha1(input: String): String {
        val digest = MessageDigest.getInstance("SHA-1")
        val hash = digest.digest(input.toByteArray())
        // Each byte becomes two lowercase hex digits, giving 40 characters.
        return hash.joinToString("") { String.format("%02x", it) }
    }

}
