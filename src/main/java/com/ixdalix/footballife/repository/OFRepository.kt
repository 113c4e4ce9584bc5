/*
 * Passes the competition id and beforeId straight to the transfers endpoint and returns the
 * Response unchanged, leaving status and body checks to the caller.
 */
package com.ixdalix.footballife.repository

import com.ixdalix.footballife.dto.of.OFTransfer
import com.ixdalix.footballife.networking.RetrofitInstance
import retrofit2.Response

class OFRepository {

    suspend fun getTransfers(ofCompetitionId: Int, beforeId: String?)
            : Response<List<OFTransfer>> {
        return RetrofitInstance.of().transfers(ofCompetitionId, beforeId)
    }
}
