/*
 * Builds Retrofit proxies with Gson conversion and RxJava2 adapters over OkHttp clients, reached
 * through a lazily created singleton. The main client adds headerMap entries, a bearer token read
 * from preferences and the system user agent. It then rewrites any URL carrying a COMMONFROMAPI
 * marker to the decoded URL that follows it. A 401 from either client clears the saved session,
 * stops location updates and restarts at the login screen. Every getServiceApi call builds a new
 * Retrofit and OkHttp client; only serviceApi is cached.
 */
package com.fenritor.pdairport.http

import com.fenritor.pdairport.BuildConfig
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import cn.jpush.android.api.JPushInterface
import com.fenritor.pdairport.PdApplication
import com.fenritor.pdairport.net.api.CommonServiceApi
import com.fenritor.pdairport.ui.login.LoginActivity
import com.fenritor.pdairport.utils.SPUtil
import com.orhanobut.logger.Logger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.URLDecoder
import java.util.HashMap
import java.util.concurrent.TimeUnit

class HttpService {

    /**
     * Built on first access and reused; being lazy, it runs after the constructor has set baseUrl
     * even though it is declared first.
     */
    private val serviceApiInstance: CommonServiceApi by lazy {
        Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createOkHttpClient())
                .build()
                .create(CommonServiceApi::class.java)
    }

    /**
     * Shared by the builders below; Retrofit rejects a base URL whose path does not end in a
     * slash.
     */
    private val baseUrl = BuildConfig.backend("https://203.0.113.10:10083/")

    /**
     * Extra headers copied onto every request by the params interceptor of both clients.
     */
    private val headerMap = HashMap<String, String>()

    val serviceApi: CommonServiceApi
        get() = serviceApiInstance


    /**
     * Each call builds a new Retrofit and token-adding OkHttp client, so callers keep the returned
     * proxy; ChatModule does this once.
     */
    fun <T> getServiceApi(cls: Class<T>): T {
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createOkHttpClient())
                .build()
                .create(cls)
    }

    /**
     * Same as above but against a caller-supplied base URL, which must also end in a slash.
     */
    fun <T> getServiceApi(url: String, cls: Class<T>): T {
        return Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createOkHttpClient())
                .build()
                .create(cls)
    }

    /**
     * Uses noTokenClient, which sends no Authorization header but still logs out on a 401.
     */
    fun <T> getNoTokenServiceApi(cls: Class<T>): T {
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(noTokenClient())
                .build()
                .create(cls)
    }

    private fun createOkHttpClient(): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder().usePlatformTrust()

        // Each timeout is 30 seconds, converted from the Int constants.
        clientBuilder.connectTimeout(CONNECT_TIME_OUT.toLong(), TimeUnit.SECONDS)
        clientBuilder.readTimeout(READ_TIME_OUT.toLong(), TimeUnit.SECONDS)
        clientBuilder.writeTimeout(WRITE_TIME_OUT.toLong(), TimeUnit.SECONDS)
        addLoggerInterceptor(clientBuilder)

        //HTTPS
        configureHttps(clientBuilder)

        // add interceptor
        val paramsInterceptor = Interceptor { chain ->
            val oldRequest = chain.request()
            // Rebuilds the URL unchanged, so newUrl equals the original request URL.
            val builder = oldRequest.url().newBuilder()
            val newUrl = builder.build()
            val requestBuilder = oldRequest.newBuilder()
            // addHeader appends, so a header already on the request is sent twice rather than
            // replaced.
            for ((key, value) in headerMap) {
                requestBuilder.addHeader(key, value)
            }
            // The token is read on every request, so a login or logout takes effect on the next
            // call without rebuilding the client.
            val token = SPUtil.getString("USER_TOKEN", "")
            if (!TextUtils.isEmpty(token)) {
                //添加解析权限请求头
                requestBuilder.addHeader("Authorization", "Bearer $token")
            }

            appendUserAgent(requestBuilder)

            // indexOf gives -1 when the marker is absent; a full URL starts with its scheme, so a
            // real marker is never at 0.
            val indexFound = newUrl.url().toString().indexOf("COMMONFROMAPI")
            var response: Response
            if (indexFound > 0) {
                ///如果有COMMONFROMAPI字段，就截掉前面的url加decode保留真实url
                var urlNew = URLDecoder.decode(newUrl.url().toString().substring(indexFound + 1 + "COMMONFROMAPI".length))
                val commonFromAPIIndex = urlNew.indexOf("?COMMONPARAM=")
                if (commonFromAPIIndex > 0) {
                    urlNew = urlNew.substring(0, commonFromAPIIndex)
                }
                response = chain.proceed(requestBuilder.url(urlNew).build())
                // logout runs on the OkHttp call thread, and the 401 response is still returned to
                // the caller.
                if (response.code() == 401) {
                    logout()
                }
            } else {
                //如果无COMMONFROMAPI字段，不处理url
                response = chain.proceed(requestBuilder.url(newUrl).build())
                if (response.code() == 401) {
                    logout()
                }
            }


            response
        }

        clientBuilder.addInterceptor(paramsInterceptor)
        return clientBuilder.build()
    }

    /** 添加日志拦截器  */
    private fun addLoggerInterceptor(clientBuilder: OkHttpClient.Builder) {
        // the bearer token line is not written to the log
        val logInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
            if (!message.startsWith("Authorization:", ignoreCase = true)) {
                Log.i("OkHttp", message)
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY)
        // As a network interceptor it runs after the params interceptor, so it sees the final URL
        // and the Authorization header it filters out. BODY level logs full request and response
        // bodies.
        clientBuilder.addNetworkInterceptor(logInterceptor)
    }

    /**
     * Empty strings are what the token check treats as no token, so later requests go out without
     * Authorization.
     */
    private fun logout() {
        //退出登录 执行相应操作
        PdApplication.StopUpdatingLocation()
        JPushInterface.setAlias(PdApplication.getInstance(), 1, "")
        SPUtil.putString("USER_TOKEN", "")
        SPUtil.putString("USER_ID", "")
        SPUtil.putString("USER_NAME", "")
        SPUtil.putString("ORG_ID", "")
        val intent = Intent(PdApplication.getInstance(),
            LoginActivity::class.java)
        // NEW_TASK is required from the application context; CLEAR_TASK drops the existing back
        // stack so the user cannot go back into the session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        PdApplication.getInstance().startActivity(intent)
    }

    /**
     * HTTPS: the platform's certificate checks (see usePlatformTrust) and OkHttp's own host name check
     */
    private fun configureHttps(clientBuilder: OkHttpClient.Builder) {
        clientBuilder.usePlatformTrust()
    }

    /**
     * Differs from the main client by adding no token. Its logger is an application interceptor
     * added first, so it logs requests before User-Agent and headerMap entries are added.
     */
    private fun noTokenClient(): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder().usePlatformTrust()
        clientBuilder.connectTimeout(CONNECT_TIME_OUT.toLong(), TimeUnit.SECONDS)
        clientBuilder.readTimeout(READ_TIME_OUT.toLong(), TimeUnit.SECONDS)
        clientBuilder.writeTimeout(WRITE_TIME_OUT.toLong(), TimeUnit.SECONDS)
        val loggingInterceptor = HttpLoggingInterceptor { s -> Logger.d(s) }
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        clientBuilder.addInterceptor(loggingInterceptor)
        clientBuilder.addInterceptor { chain ->
            val builder = chain.request().newBuilder()
            appendUserAgent(builder)
            val request = builder.build()
            chain.proceed(request)
        }
        //HTTPS
        configureHttps(clientBuilder)

        // add interceptor
        val paramsInterceptor = Interceptor { chain ->
            val oldRequest = chain.request()
            val builder = oldRequest.url().newBuilder()
            val newUrl = builder.build()
            val requestBuilder = oldRequest.newBuilder()
            for ((key, value) in headerMap) {
                requestBuilder.addHeader(key, value)
            }

            val indexFound = newUrl.url().toString().indexOf("COMMONFROMAPI")
            var response: Response
            if (indexFound > 0) {
                ///如果有COMMONFROMAPI字段，就截掉前面的url加decode保留真实url
                var urlNew = URLDecoder.decode(newUrl.url().toString().substring(indexFound + 1 + "COMMONFROMAPI".length))
                response = chain.proceed(requestBuilder.url(urlNew).build())
                if (response.code() == 401) {
                    logout()
                }
            } else {
                //如果无COMMONFROMAPI字段，不处理url
                response = chain.proceed(requestBuilder.url(newUrl).build())
                if (response.code() == 401) {
                    logout()
                }
            }


            response
        }
        clientBuilder.addInterceptor(paramsInterceptor)
        return clientBuilder.build()
    }

    companion object {

        /**
         * Seconds, applied to connect, read and write on both clients.
         */
        const val CONNECT_TIME_OUT = 30
        const val READ_TIME_OUT = 30
        const val WRITE_TIME_OUT = 30

        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first callers get the same
         * instance.
         */
        private val internalInstance: HttpService by lazy {
            HttpService()
        }

        @JvmStatic
        val instance: HttpService
            get() = internalInstance

        private fun appendUserAgent(requestBuilder: Request.Builder) {
            // When the property is null no header is added, and OkHttp falls back to its own
            // default User-Agent.
            val userAgent = System.getProperty("http.agent")
            if (userAgent != null) {
                requestBuilder.addHeader("User-Agent", userAgent)
            }
        }
    }
}
