/*
 * Declares one Retrofit suspend GET that loads a unique tournament's details into a seasons
 * response; the leading slash resolves the path from the host root.
 */
package com.ixdalix.footballife.repository

import com.ixdalix.footballife.dto.ss.season.SSSeasonsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface SAInterface {

    @GET("/mobile/v4/unique-tournament/{ssUniqueTournamentId}/details")
    suspend fun tournamentDetails(
        @Path("ssUniqueTournamentId") ssUniqueTournamentId: Int,
    ): Response<SSSeasonsResponse>
}
