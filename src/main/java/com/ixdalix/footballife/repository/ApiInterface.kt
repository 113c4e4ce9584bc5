/*
 * Declares the Retrofit HTTP endpoints for teams, news, reactions, login, app config and device
 * registration. Eight calls are suspend functions that return a Retrofit Response, so callers
 * check the status code themselves. The three device calls instead return a Call, which the caller
 * must execute or enqueue. Retrofit leaves query parameters passed as null out of the URL.
 */
package com.ixdalix.footballife.repository

import com.ixdalix.footballife.dto.app.ConfigResponse
import com.ixdalix.footballife.dto.app.Device
import com.ixdalix.footballife.dto.app.DeviceFavoriteTeam
import com.ixdalix.footballife.dto.app.LoginInput
import com.ixdalix.footballife.dto.app.LoginResponse
import com.ixdalix.footballife.dto.app.MyTeam
import com.ixdalix.footballife.dto.app.News
import com.ixdalix.footballife.dto.app.NewsUserReaction
import com.ixdalix.footballife.dto.app.Team
import com.ixdalix.footballife.util.enums.OSType
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiInterface {

    @GET("teams")
    suspend fun teamList(@Query(value = "t") ssUniqueTournamentId: Int) : Response<List<Team>>

    /**
     * ssTeamId defaults to null, which drops the t parameter. limit and offset page the list and
     * are omitted when null.
     */
    @GET("news")
    suspend fun news(@Query(value = "t") ssTeamId: Long? = null,
                     @Query(value = "b") hasSubtitle: Boolean,
                     @Query(value = "limit") limit: Int?,
                     @Query(value = "offset") offset: Int?) : Response<List<News>>

    @GET("news/{newsId}")
    suspend fun newsDetails(@Path(value="newsId") newsId: Long) : Response<News>

    /**
     * osType defaults to the Android value. The other three are required and sent as ac, oc and t.
     */
    @GET("config")
    suspend fun config(
        @Query(value = "o") osType: String = OSType.ANDROID.value,
        @Query(value = "ac") appVersionCode : Int,
        @Query(value = "oc") osVersionCode : Int,
        @Query(value = "t") lastSavedConfigTimestamp: Long) : Response<ConfigResponse>

    @GET("event/{ssEventId}/news")
    suspend fun eventNews(@Path(value="ssEventId") ssEventId: Long,
                          @Query(value = "b") hasSubtitle: Boolean,
                          @Query(value = "limit") limit: Int?,
                          @Query(value = "offset") offset: Int?) : Response<List<News>>

    /**
     * Response<Void> carries no body, so only the status code is meaningful to the caller.
     */
    @POST("news/{newsId}/reaction")
    suspend fun postUserReaction(@Path(value="newsId") newsId: Long,
                                 @Body newsUserReaction: NewsUserReaction) : Response<Void>

    @POST("auth/login")
    suspend fun login(@Body loginInput: LoginInput) : Response<LoginResponse>

    @GET("teams/{ssTeamId}/myteam")
    suspend fun myTeam(@Path(value="ssTeamId") ssTeamId: Long,
                       @Query(value = "t") lastSavedMyTeamContentTimestamp : Long) : Response<MyTeam>

    @POST("devices")
    fun registerDevice(@Body device: Device) : Call<Unit>

    /**
     * Unlike registerDevice, the update calls carry an Authorization header whose full value the
     * caller supplies.
     */
    @PATCH("devices")
    fun updateDevice(@Body device: Device,
                     @Header("Authorization") authorization: String) : Call<Unit>

    @PATCH("devices/favorite-team")
    fun updateDeviceFavoriteTeam(@Body deviceFavoriteTeam: DeviceFavoriteTeam,
                                 @Header("Authorization") authorization: String) : Call<Unit>
}
