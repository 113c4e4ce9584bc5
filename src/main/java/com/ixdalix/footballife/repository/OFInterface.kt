/*
 * Declares one Retrofit GET for a competition's transfer list; the relative path is appended to
 * the base URL's path, and a null beforeId omits the before_id query.
 */
package com.ixdalix.footballife.repository

import com.ixdalix.footballife.dto.of.OFTransfer
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OFInterface {

    @GET("v3/en/transfers/competitions/{ofCompetitionId}")
    suspend fun transfers(
        @Path("ofCompetitionId") ofCompetitionId: Int,
        @Query("before_id") beforeId: String?
    ): Response<List<OFTransfer>>
}
