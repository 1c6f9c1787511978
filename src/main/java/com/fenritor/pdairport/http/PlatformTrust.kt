/*
 * Builds a trust manager from the platform's default trust store, wraps it in a delegating
 * X509TrustManager, and installs that into an OkHttpClient.Builder through a new SSLContext. Both
 * top-level values are created once when the file initializes and are shared by every builder that
 * calls usePlatformTrust.
 */
package com.fenritor.pdairport.http

import java.security.KeyStore
import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

private val platformTrustManager: X509TrustManager =
    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
        // A null KeyStore makes the factory load the platform's default trusted CA certificates.
        init(null as KeyStore?)
        // first() throws NoSuchElementException if the factory offers no X509TrustManager.
        trustManagers.filterIsInstance<X509TrustManager>().first()
    }

private val trustManager =
    object : X509TrustManager {
        override fun checkClientTrusted(
            chain: Array<java.security.cert.X509Certificate>,
            authType: String
        ) {
            platformTrustManager.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(
            chain: Array<java.security.cert.X509Certificate>,
            authType: String
        ) {
            platformTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<java.security.cert.X509Certificate> =
            platformTrustManager.acceptedIssuers
    }

/**
 * Configures SSL/TLS certificate validation against the platform's default trust store for all connections made through this [OkHttpClient.Builder].
 *
 * @return The same [OkHttpClient.Builder] instance, to allow for method chaining.
 */
fun OkHttpClient.Builder.usePlatformTrust(): OkHttpClient.Builder =
    apply {
        SSLContext.getInstance("SSL").apply {
            init(null, arrayOf(trustManager), SecureRandom())
            // this@usePlatformTrust is needed because the receiver of the inner apply is the
            // SSLContext. OkHttp takes the trust manager together with the socket factory.
            this@usePlatformTrust.sslSocketFactory(socketFactory, trustManager)
        }
    }
