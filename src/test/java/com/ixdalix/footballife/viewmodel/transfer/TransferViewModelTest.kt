package com.ixdalix.footballife.viewmodel.transfer

import android.os.Looper.getMainLooper
import com.ixdalix.footballife.dto.of.OFTransfer
import com.ixdalix.footballife.networking.RetrofitInstance
import com.ixdalix.footballife.repository.OFRepository
import com.ixdalix.footballife.util.Resource
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class TransferViewModelTest {

    @Test
    fun theSecondPageHoldsTheTransfersBeforeTheLastLoadedOne() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        RetrofitInstance.init(app)
        val viewModel = TransferViewModel(app, OFRepository())
        fun page(): List<OFTransfer> {
            repeat(100) { if (viewModel.transferList.value !is Resource.Success) { Thread.sleep(50); shadowOf(getMainLooper()).idle() } }
            // Clearing the LiveData after taking a page makes the next poll wait for the next
            // page's Success.
            return viewModel.transferList.value!!.data!!.also { viewModel.transferList.value = null }
        }

        val first = page()
        viewModel.loadMore(first.last().id)
        val second = page()

        assertTrue(first.isNotEmpty() && second.isNotEmpty())
        // The second page starts strictly before the publish time of the first page's last
        // transfer.
        assertTrue(second.first().publishTime!!.before(first.last().publishTime))
    }
}
