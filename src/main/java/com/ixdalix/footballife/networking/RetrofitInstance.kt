package com.ixdalix.footballife.networking

import android.annotation.SuppressLint
import android.content.Context
import com.ixdalix.footballife.BuildConfig
import com.ixdalix.footballife.repository.ApiInterface
import com.ixdalix.footballife.repository.OFInterface
import com.ixdalix.footballife.repository.SSInterface
import com.ixdalix.footballife.util.ApiUtil
import com.ixdalix.footballife.util.Const
import com.ixdalix.footballife.util.GsonUtil
import com.ixdalix.footballife.util.SSUtils
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * The Retrofit services of the app backend, the SS server and the transfers server. All clients
 * share one connection pool and one HTTP cache in the app's cache directory; a "cached" client
 * keeps each successful response for the given hours, whatever the server says.
 */
@SuppressLint("StaticFieldLeak")
object RetrofitInstance {

    /**
     * The application context that api() hands to AppApiInterceptor; BaseActivity sets it.
     */
    private lateinit var appContext: Context

    /**
     * This must run before api() or of(); until then appContext is unset and reading it throws
     * UninitializedPropertyAccessException.
     */
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    private var cacheClient: OkHttpClient? = null

    /**
     * Built on first use, so that the one cache directory is opened by one Cache only.
     */
    @Synchronized
    private fun cacheClient(context: Context): OkHttpClient =
        cacheClient ?: OkHttpClient.Builder()
            .cache(
                Cache(
                    File(context.applicationContext.cacheDir, "http"),
                    Const.CacheDefaults.CACHE_SIZE_IN_MB * 1024 * 1024
                )
            )
            .build()
            .also { cacheClient = it }

    /**
     * A client with the given interceptors, then the logger; with hours, successful responses are
     * stored for that long.
     */
    private fun client(context: Context, interceptors: List<Interceptor>, hours: Int? = null): OkHttpClient {
        // Every call builds a new client. newBuilder() shares the cache and connection pool of the
        // one cache client.
        val builder = cacheClient(context).newBuilder()
        interceptors.forEach { builder.addInterceptor(it) }
        // Application interceptors run in the order they are added. The logger comes last, so it
        // sees the headers the earlier ones set.
        builder.addInterceptor(LoggingInterceptor())
        // This is a network interceptor, so the rewritten Cache-Control is in place before the
        // cache decides whether to store the response. Rewriting in an application interceptor
        // would come too late. With hours = 6 the header is max-age=21600.
        hours?.let { builder.addNetworkInterceptor(cacheFor(it)) }
        return builder.build()
    }

    private fun cacheFor(hours: Int) = Interceptor { chain ->
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) response
        else response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=${hours * 3600}")
            .build()
    }

    private inline fun <reified T> create(baseUrl: String, client: OkHttpClient): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonUtil.get()))
            .build()
            .create(T::class.java)

    /**
     * Each call builds a new client and a new Retrofit.
     */
    fun api(): ApiInterface =
        create(BuildConfig.APP_API_BASE_URL, client(appContext, listOf(AppApiInterceptor(appContext))))

    fun apiCached(context: Context, hours: Int): ApiInterface =
        create(BuildConfig.APP_API_BASE_URL, client(context, listOf(AppApiInterceptor(context.applicationContext)), hours))

    /**
     * The SS header, with the app-api version read from the saved config on every call.
     */
    private fun ssHeader(context: Context): Interceptor {
        // The value is read once, when the service is built. A service kept after the config
        // changes goes on sending the old version.
        val headerValue = SSUtils.getUAApiVersion(ApiUtil.getSSApiVersion(context))
        return Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().header(SSUtils.key, headerValue).build())
        }
    }

    /**
     * noCache = true always asks the server, bypassing what the cached clients stored.
     */
    fun ss(context: Context, noCache: Boolean = false): SSInterface {
        val interceptors = mutableListOf(ssHeader(context))
        // This is added as an application interceptor, so the cache sees the no-cache request and
        // skips stored responses.
        if (noCache) interceptors += Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build())
        }
        return create(ApiUtil.getSSBaseApiUrl(context), client(context, interceptors))
    }

    fun ssCached(context: Context, hours: Int): SSInterface =
        create(ApiUtil.getSSBaseApiUrl(context), client(context, listOf(ssHeader(context)), hours))

    /**
     * This client has no extra interceptors, only the logger, and no cache hours.
     */
    fun of(): OFInterface = create(BuildConfig.OF_API_BASE_URL, client(appContext, emptyList()))
}
