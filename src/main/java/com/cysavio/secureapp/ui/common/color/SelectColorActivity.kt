/*
 * Lets the user pick a colour and, optionally, a background for an item, with a live preview, and
 * returns the choice to the caller. Moxy builds the presenter from the colour and shirt extras.
 * The presenter drives the screen through showColors and showShirts, which build one ChoiceAdapter
 * per row, and through showSelection, which repaints the preview and marks the chosen cell. Save
 * goes to the presenter, which answers with closeWithResult. The presenter calls showSelection
 * before the lists arrive, so at that point the rows have no adapter yet.
 */
package com.cysavio.secureapp.ui.common.color

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysavio.secureapp.R
import moxy.ktx.moxyPresenter
import unnamed.BackgroundResolver
import unnamed.BaseActivity
import unnamed.CardType
import unnamed.ColorPickerBinding
import unnamed.ComponentRegistry
import unnamed.SelectColorView

/**
 * The colour screen: picks a colour and a background pattern ("shirt") for an item's card, shown
 * in a preview; returns them as "color_arg" and "shirt_arg" (and "id_arg" as it came in).
 */
class SelectColorActivity : BaseActivity(), SelectColorView {

    /**
     * The extras are read only when Moxy first creates the presenter; a missing colour gives 0,
     * and a missing shirt gives null, meaning a plain colour.
     */
    private val presenter: SelectColorPresenter by moxyPresenter {
        ComponentRegistry
            .getColorSelectionComponent(intent.getIntExtra(COLOR_ARG, 0), intent.getStringExtra(SHIRT_ARG))
            .selectColorPresenter()
    }

    private lateinit var binding: ColorPickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ColorPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setText(R.string.password_edit_color)
        binding.primaryRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.secondaryRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The backgrounds row is shown unless the caller passed showShirts = false.
        binding.secondaryRecyclerView.visibility =
            if (intent.getBooleanExtra(SHIRTS_ARG, true)) View.VISIBLE else View.GONE
        // The save button lives in the included layout, so it is looked up by id there.
        binding.includedBinding.root.findViewById<View>(R.id.button_save_color)
            .setOnClickListener { presenter.onSaveClicked() }
    }

    /**
     * Each call replaces the whole adapter; every colour cell is painted as a filled circle.
     */
    override fun showColors(colors: List<Int>, selectedColor: Int) {
        binding.primaryRecyclerView.adapter =
            ChoiceAdapter(colors, selectedColor, { view, color -> view.background = circle(color) }) {
                presenter.onColorSelected(it)
            }
    }

    override fun showShirts(shirts: List<String>, selectedShirt: String?) {
        binding.secondaryRecyclerView.adapter =
            ChoiceAdapter(shirts, selectedShirt, { view, shirt ->
                view.setImageDrawable(BackgroundResolver.resolve(this, shirt))
            }) { presenter.onShirtSelected(it) }
    }

    /**
     * The preview gets the fill colour first and then the background on top. The as? casts make
     * this a no-op for rows whose adapter is not set yet, and those adapters take the current
     * choice when they are built.
     */
    override fun showSelection(color: Int, shirt: String?) {
        binding.backgroundLayout.setFillColor(color, 0)
        binding.backgroundLayout.setOverlay(BackgroundResolver.resolve(this, shirt))
        (binding.primaryRecyclerView.adapter as? ChoiceAdapter<*>)?.select(color)
        (binding.secondaryRecyclerView.adapter as? ChoiceAdapter<*>)?.select(shirt)
    }

    /**
     * The id is copied back from the incoming intent, so the caller can tell which item the result
     * is for; it is null when none was given.
     */
    override fun closeWithResult(color: Int, shirt: String?) {
        setResult(
            RESULT_OK,
            Intent()
                .putExtra(COLOR_ARG, color)
                .putExtra(SHIRT_ARG, shirt)
                .putExtra(ID_ARG, intent.getStringExtra(ID_ARG))
        )
        finish()
    }

    private fun circle(color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }

    /**
     * One row of choices (colours or shirts); the chosen one is drawn framed.
     */
    private class ChoiceAdapter<T>(
        private val items: List<T>,
        private var selected: T?,
        private val draw: (ImageView, T) -> Unit,
        private val onClick: (T) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * This takes Any? because callers only hold a ChoiceAdapter<*>. The cast is not checked at
         * run time, and the whole row is redrawn so both the old and the new cell change their
         * frame.
         */
        fun select(item: Any?) {
            @Suppress("UNCHECKED_CAST")
            selected = item as T?
            notifyDataSetChanged()
        }

        /**
         * Cells are 48dp square; at density 2.0 that gives 96 px. The margins and padding are raw
         * pixels, not dp.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = (48 * parent.resources.displayMetrics.density).toInt()
            val view = ImageView(parent.context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { setMargins(8, 8, 8, 8) }
                setPadding(6, 6, 6, 6)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView as ImageView
            draw(view, item)
            // Matching uses equals. When selected is null, no item matches, so no cell is framed.
            // Cells that are not chosen are dimmed to 60% alpha.
            view.isSelected = item == selected
            view.alpha = if (item == selected) 1f else 0.6f
            // The click only reports the item; the new frame appears once the presenter answers
            // through showSelection.
            view.setOnClickListener { onClick(item) }
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        /**
         * The same keys are used for the incoming extras and the result intent.
         */
        private const val COLOR_ARG = "color_arg"
        private const val SHIRT_ARG = "shirt_arg"
        private const val ID_ARG = "id_arg"
        private const val SHIRTS_ARG = "shirts_arg"

        /**
         * color is the item's current colour, shirt its background (null: plain colour), type the
         * kind of card the preview stands for; showShirts offers the backgrounds too, id comes back
         * with the result.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            color: Int,
            shirt: String?,
            type: CardType,
            showShirts: Boolean = true,
            id: String? = null
        ): Intent = Intent(context, SelectColorActivity::class.java)
            .putExtra(COLOR_ARG, color)
            .putExtra(SHIRT_ARG, shirt)
            .putExtra(TYPE_ARG, type)
            .putExtra(SHIRTS_ARG, showShirts)
            .putExtra(ID_ARG, id)

        private const val TYPE_ARG = "type_arg"
    }
}
