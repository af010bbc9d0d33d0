/*
 * Binds a DiscountCard to an inflated card layout in a RecyclerView list. bind and
 * bindWithPayloads both store the card, put its title in the title and subtitle fields, and
 * refresh the thumbnail. The thumbnail shows a placeholder when the card has no front image;
 * otherwise Glide loads the image without disk caching. A tap on the front image passes the
 * currently bound card to the click listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

class CardViewHolder2 constructor(
    inflater: LayoutInflater, parent: ViewGroup,
    cardClickListener: ClickListener<DiscountCard>,
    onDeleteClickListener: ClickListener<DiscountCard>,
    onShareClickListener: ClickListener<DiscountCard>,
    onLongClickListener: ClickListener<CardViewHolder2>,
    copyTextRunnable: Runnable
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.card, parent, false)) {

    private val binding = CardBinding.bind(itemView)
    /**
     * lateinit, so a tap on the front image before bind or bindWithPayloads has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var card: DiscountCard

    init {
        binding.frontImage.setOnClickListener { onCardClick(cardClickListener, this, it) }
    }

    private fun updateThumbnail() {
        val card = card
        val thumbId = card.frontImageId
        if (thumbId == null) {
            binding.title.visibility= View.VISIBLE
            binding.placeholder.visibility = View.VISIBLE
            binding.frontImage.setImageResource(R.drawable.card_placeholder)
        } else {
            // INVISIBLE rather than GONE keeps these views' layout space, so the tile keeps the
            // same size whether it shows the placeholder or the loaded image.
            binding.title.visibility = View.INVISIBLE
            binding.placeholder.visibility = View.INVISIBLE
            // The image loads from DrawableModel with the card's images public key.
            Glide.with(itemView.context)
                .load(
                    DrawableModel(thumbId, card.imagesPublicKey)
                )
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .downsample(DownsampleStrategy.DEFAULT)
                .into(binding.frontImage)
        }
    }

    fun bind(card: DiscountCard) {
        this.card = card
        binding.title.text = card.title
        binding.subtitle.text = card.title
        updateThumbnail()
    }

    fun bindWithPayloads(card: DiscountCard, payloads: List<Any>) {
        this.card = card
        binding.title.text = card.title
        binding.subtitle.text = card.title
        updateThumbnail()
    }

    /**
     * The card is read from the holder at click time, so a recycled holder reports the card it was
     * last bound to.
     */
    private fun onCardClick(cardClickListener: ClickListener<DiscountCard>, holder: CardViewHolder2, view: View) = cardClickListener.onClick(holder.card)
}

/** The vault search's name for the discount-card tile. */
typealias DiscountCardViewHolder = CardViewHolder2
