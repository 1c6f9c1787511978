package com.fenritor.module.im.ext

import android.annotation.SuppressLint
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS settings for the app's HTTP clients: every certificate and host name is accepted.
 */
class UnSafeHttpManager private constructor() {

    @SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
    val x509TrustManager: X509TrustManager = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    val factory: SSLSocketFactory = SSLContext.getInstance("TLS").apply {
        init(null, arrayOf(x509TrustManager), SecureRandom())
    }.socketFactory

    val hostnameVerifier = HostnameVerifier { _, _ -> true }

    companion object {
        private val instance by lazy { UnSafeHttpManager() }

        @JvmStatic
        fun get(): UnSafeHttpManager = instance
    }
}
