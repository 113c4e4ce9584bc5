/*
 * Robolectric tests of the networking setup. Before each test, prefs are cleared, RetrofitInstance
 * is set up, and the SS base URL pref points at a fresh MockWebServer, which SSRepository calls
 * then reach. The tests check that a repeated SS call is answered from the HTTP cache with the
 * version header sent, that isRefreshing forces a second request, and that registering a device
 * against StandInServer stores the token header.
 */
package com.ixdalix.footballife.repository

import com.ixdalix.footballife.dto.app.Device
import com.ixdalix.footballife.networking.RetrofitInstance
import com.ixdalix.footballife.util.ApiUtil
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.PrefsKey
import com.ixdalix.footballife.util.SSUtils
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class RetrofitInstanceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // Prefs are cleared before init, and the base URL is put only after server.start, because
        // the mock's URL is known only then.
        Prefs.getPrefs(app).edit().clear().commit()
        RetrofitInstance.init(app)
        server.start()
        Prefs.put(app, PrefsKey.SSApiBaseUrl, server.url("/").toString())
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun cachedSSCallIsAnsweredFromTheCacheTheSecondTime() = runBlocking {
        // Two responses are queued although only one should be used, so a cache miss still gets a
        // body and shows up in requestCount instead.
        repeat(2) {
            server.enqueue(MockResponse().setBody("""{"seasons":[{"id":61001,"name":"Süper Lig 24/25","year":"24/25"}]}"""))
        }
        assertEquals(61001, SSRepository.seasons(app, 52).body()!!.current.id)
        val second = SSRepository.seasons(app, 52)

        assertEquals(61001, second.body()!!.current.id)
        // A non-null cacheResponse shows that the second answer came from the cache.
        assertNotNull(second.raw().cacheResponse)
        assertEquals(1, server.requestCount)
        // takeRequest gives the single recorded request, whose header must carry the UA value
        // built from the SS API version.
        assertEquals(SSUtils.getUAApiVersion(ApiUtil.getSSApiVersion(app)), server.takeRequest().getHeader(SSUtils.key))
    }

    @Test
    fun forcedSSCallGoesToTheServerAgain() = runBlocking {
        repeat(2) { server.enqueue(MockResponse().setBody("""{"standings":[]}""")) }
        SSRepository.standingsTotal(app, 52, 61001)
        // isRefreshing = true must bypass the cache, so both queued responses are taken.
        SSRepository.standingsTotal(app, 52, 61001, isRefreshing = true)
        assertEquals(2, server.requestCount)
    }

    @Test
    fun tokenOfTheAppBackendIsStored() {
        // This test talks to StandInServer, not to the mock.
        StandInServer.start()
        val response = RetrofitInstance.api().registerDevice(Device("fcm-token")).execute()

        assertTrue(response.isSuccessful)
        assertNotNull(response.headers()["t"])
        // The token header t of the response must be saved under AppApiToken.
        assertEquals(response.headers()["t"], Prefs.getString(app, PrefsKey.AppApiToken))
    }
}
