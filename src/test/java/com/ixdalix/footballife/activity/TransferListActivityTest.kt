/*
 * Robolectric test that the transfer list pages through every transfer. It first collects all
 * player names from StandInServer by following the before_id cursor until an empty page comes
 * back. It then opens TransferListActivity and waits until the laid-out rows show that whole list
 * in order.
 */
package com.ixdalix.footballife.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixdalix.footballife.R
import com.ixdalix.footballife.activity.UiRestKit.loadConfig
import com.ixdalix.footballife.activity.UiRestKit.rows
import com.ixdalix.footballife.activity.UiRestKit.serverJson
import com.ixdalix.footballife.activity.UiRestKit.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Süper Lig transfers: the first page, then the next ones as the list's end comes into view. */
@RunWith(RobolectricTestRunner::class)
class TransferListActivityTest {

    @Test
    fun transfersLoadAndPageToTheEnd() {
        loadConfig()
        val served = mutableListOf<String>()
        var page = serverJson("of/v3/en/transfers/competitions/8").asJsonArray
        // Each next page is asked for with the id of the previous page's last transfer; an empty
        // array ends the loop.
        while (page.size() > 0) {
            served += page.map { it.asJsonObject["player"].asJsonObject["name"].asString }
            page = serverJson("of/v3/en/transfers/competitions/8?before_id=${page.last().asJsonObject["id"].asString}").asJsonArray
        }
        val activity = Robolectric.buildActivity(TransferListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvTransferList)
        fun names() = rows(list).map { it.findViewById<TextView>(R.id.cstTransferPlayerName).text.toString() }

        // A non-null adapter means the first page has been set.
        assertTrue(waitUntil { list.adapter != null })
        // The first rows must be fewer than all the transfers, which proves that paging is needed;
        // rows lays the list out 20000 pixels tall, so its end is on screen for the wait below.
        assertTrue(names().size < served.size)
        assertTrue(waitUntil { names() == served })
    }
}
