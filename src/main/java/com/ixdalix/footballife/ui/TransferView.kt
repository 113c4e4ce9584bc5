/*
 * A custom LinearLayout that inflates a transfer card layout into itself and fills it from one
 * transfer object. Construction runs initializeView, which inflates the layout and caches the
 * child views in a ViewHolder. A later setTransfer call stores the transfer and runs setValues,
 * which reads that holder to set texts, images and visibilities. The views must be looked up
 * before setTransfer is called, because setValues only reads the cached references.
 */
package com.ixdalix.footballife.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.ixdalix.footballife.R
import com.ixdalix.footballife.dto.of.OFTransfer
import com.ixdalix.footballife.util.Prefs
import com.ixdalix.footballife.util.enums.OFContentType
import com.ixdalix.footballife.util.enums.ServiceType
import com.ixdalix.footballife.util.extension.getReadableAgoDate
import com.ixdalix.footballife.util.extension.loadOFTeamLogo
import com.ixdalix.footballife.util.extension.loadPlayerImage

import java.text.DecimalFormat

class TransferView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val TAG = TransferView::class.java.simpleName

    /**
     * Assigned on every construction in initializeView, but its view fields are filled only
     * outside edit mode.
     */
    private lateinit var holder: ViewHolder

    /**
     * Stays null until setTransfer runs, which is why setValues returns early on null.
     */
    private var mTransfer: OFTransfer? = null

    /**
     * Keeps each child view reference so that refilling the card does not repeat the findViewById
     * lookups.
     */
    private class ViewHolder {
        lateinit var cstTransferContentType: TextView
        lateinit var cstTransferConfirmedIcon: ImageView
        lateinit var cstTransferDate: TextView
        lateinit var cstTransferPlayerImage: AppCompatImageView
        lateinit var cstTransferPlayerName: TextView
        lateinit var cstTransferOldTeamName: TextView
        lateinit var cstTransferNewTeamName: TextView
        lateinit var cstTransferPrice: TextView
        lateinit var cstTransferTeamLogo: AppCompatImageView
        lateinit var cstTransferContractDate: TextView
        lateinit var cstTransferDetails: ImageButton
        lateinit var cstTransferComment: ImageButton
        lateinit var cstTransferShare: ImageButton
    }

    init {
        initializeView()
    }

    private fun initializeView() {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as root with the default attachToRoot puts the inflated children directly
        // under this LinearLayout, and the returned view is this layout itself.
        val view = layoutInflater.inflate(R.layout.custom_transfer_view, this)
        holder = ViewHolder()
        // isInEditMode is true in the layout editor preview, so the lookups are skipped there and
        // the holder fields stay unset.
        if (!isInEditMode) {
            holder.cstTransferConfirmedIcon = view.findViewById(R.id.cstTransferConfirmedIcon)
            holder.cstTransferContentType = view.findViewById(R.id.cstTransferContentType)
            holder.cstTransferDate = view.findViewById(R.id.cstTransferDate)
            holder.cstTransferPlayerImage = view.findViewById(R.id.cstTransferPlayerImage)
            holder.cstTransferTeamLogo = view.findViewById(R.id.cstTransferTeamLogo)
            holder.cstTransferPlayerName = view.findViewById(R.id.cstTransferPlayerName)
            holder.cstTransferPrice = view.findViewById(R.id.cstTransferPrice)
            holder.cstTransferOldTeamName = view.findViewById(R.id.cstTransferOldTeamName)
            holder.cstTransferNewTeamName = view.findViewById(R.id.cstTransferNewTeamName)
            holder.cstTransferContractDate = view.findViewById(R.id.cstTransferContractDate)
            holder.cstTransferDetails = view.findViewById(R.id.cstTransferDetails)
            holder.cstTransferComment = view.findViewById(R.id.cstTransferComment)
            holder.cstTransferShare = view.findViewById(R.id.cstTransferShare)
        }
    }

    /**
     * Each call overwrites every displayed field and visibility, so a reused card never keeps
     * values from an earlier transfer.
     */
    fun setTransfer(transfer: OFTransfer) {
        this.mTransfer = transfer
        setValues()
    }

    private fun setValues() {
        if (mTransfer == null) return

        // Durum (Kesinleşmiş / Dedikodu)
        if (mTransfer!!.contentType == OFContentType.TRANSFER_FACT) {
            // Only TRANSFER_FACT gets this label and the visible icon. Every other content type
            // gets the other label and hides the icon.
            holder.cstTransferContentType.text = context.getString(R.string.imzalandi)
            holder.cstTransferConfirmedIcon.visibility = View.VISIBLE
        } else {
            holder.cstTransferContentType.text = context.getString(R.string.soylenti)
            holder.cstTransferConfirmedIcon.visibility = View.GONE
        }

        // Tarih
        holder.cstTransferDate.text = mTransfer!!.publishTime?.getReadableAgoDate(context) ?: ""

        // Oyuncu Resmi
        val imageUrl = mTransfer?.player?.imageUrl
        // A null or empty URL falls back to the default drawable. The explicit reset stops a
        // previous player's image from lingering.
        if (!imageUrl.isNullOrEmpty()) {
            holder.cstTransferPlayerImage.loadPlayerImage(imageUrl)
        } else {
            holder.cstTransferPlayerImage.setImageResource(R.drawable.ic_default_profile_circle_24dp)
        }

        // Oyuncu Adı
        holder.cstTransferPlayerName.text = mTransfer!!.player.name

        // The display name comes from Prefs, which receives the team id, the transfer's own team
        // name and the OF service type.
        holder.cstTransferOldTeamName.text = Prefs.getTeamName(context, mTransfer!!.oldTeam.id,
            mTransfer!!.oldTeam.name, ServiceType.OF)

        holder.cstTransferNewTeamName.text = Prefs.getTeamName(context, mTransfer!!.newTeam.id,
            mTransfer!!.newTeam.name, ServiceType.OF)

        // Transfer Yeni Takım Logosu
        holder.cstTransferTeamLogo.loadOFTeamLogo(mTransfer!!.newTeam.id)

        // Fiyat
        val amount = mTransfer?.price?.amount
        // A null, zero or negative amount hides the price. With the pattern "#,###,###", an amount
        // of 12500000 becomes "12,500,000" (using the default locale's separator). Appending a
        // currency of EUR then gives "12,500,000 EUR". The pattern has no fraction digits, so any
        // fraction is rounded away.
        if (amount != null && amount > 0) {
            val formatter = DecimalFormat("#,###,###")
            val priceStr = formatter.format(amount)
            holder.cstTransferPrice.text = "$priceStr ${mTransfer?.price?.currency ?: ""}"
            holder.cstTransferPrice.visibility = View.VISIBLE
        } else {
            holder.cstTransferPrice.visibility = View.GONE
        }

        // Sözleşme Tarihi
        val contractDate = mTransfer?.contractDate
        // The date string goes in as the format argument of the string resource. A null or empty
        // date hides the field.
        if (!contractDate.isNullOrEmpty()) {
            holder.cstTransferContractDate.text = context.getString(R.string.sozlesme_tarihi, contractDate)
            holder.cstTransferContractDate.visibility = View.VISIBLE
        } else {
            holder.cstTransferContractDate.visibility = View.GONE
        }
    }
}
