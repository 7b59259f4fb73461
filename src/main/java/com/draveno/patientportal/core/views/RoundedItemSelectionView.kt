/*
 * Builds a row of tappable text labels from a list of strings, with thin dividers between them,
 * inside a container from an inflated layout. setupView stores the list and adds one label per
 * entry. A tap looks up that label's string by its position, recolors every label so only the
 * matching ones stand out, and then passes the string to the listener. The position-to-string
 * lookup assumes selectableViews and items are in the same order.
 */
package com.draveno.patientportal.core.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.draveno.patientportal.R
import selection.RoundedViewItemClickListener

class RoundedItemSelectionView
  @JvmOverloads
  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
  ) : LinearLayout(context, attrs, defStyleAttr) {
    private var container: LinearLayout
    private var selectableViews = arrayListOf<TextView>()
    private var items: ArrayList<String>? = null
    var roundedViewItemClickListener: RoundedViewItemClickListener? = null

    init {
      val layoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      layoutInflater.inflate(R.layout.rounded_item_selection_view, this, true)
      // The lookup works only because the inflate call above attached the layout to this view.
      container = findViewById(R.id.rounded_item_selection_view)
    }

    private fun applyDefaultStyle(selectable: TextView) {
      applyColors(
          selectable,
          context.getColor(R.color.primary_brand_400),
          context.getColor(R.color.primary_brand_100),
          )
    }

    private fun addSelectableItem(
      button: String,
      position: Int,
    ) {
      // A width of zero with weight 1 makes every label take an equal share of the row's width.
      val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
      val selectable = TextView(context).apply {
        gravity = Gravity.CENTER
        this.layoutParams = layoutParams
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        this.text = button
      }
      applyDefaultStyle(selectable)
      selectableViews.add(selectable)
      // The handler keeps its position and reads the string from items when tapped, so nothing
      // happens while items is null.
      selectable.setOnClickListener {
        items?.let {
          highlightSelection(it[position])
          roundedViewItemClickListener?.let { listener ->
            listener.onItemClick(it[position])
          }
        }
      }
      container.addView(selectable)
    }

    private fun addDivider() {
      val divider = View(context)
      // The divider is about one dp wide, in pixels: a density of 2.0 gives 2.5, which truncates
      // to 2.
      val layout = LinearLayout.LayoutParams(
          (resources.displayMetrics.density + 0.5f).toInt(),
          ViewGroup.LayoutParams.MATCH_PARENT
      )
      divider.layoutParams = layout
      divider.setBackgroundColor(context.getColor(R.color.primary_brand_400))
      container.addView(divider)
    }

    fun setupView(itemSelectionUiModels: ArrayList<String>) {
      items = itemSelectionUiModels
      itemSelectionUiModels.forEachIndexed { index, string ->
        addSelectableItem(string, index)
        // Dividers go only between labels, so three items get two dividers.
        if (index < itemSelectionUiModels.size - 1) {
          addDivider()
        }
      }
    }

    private fun highlightSelection(item: String) {
      items?.let {
        selectableViews.forEachIndexed { index, textView ->
          if (item == it[index]) {
            applyColors(
                selectableViews[index],
                context.getColor(R.color.modmed_white),
                context.getColor(R.color.primary_brand_400)
                )
          } else {
            applyColors(
                selectableViews[index],
                context.getColor(R.color.primary_brand_400),
                context.getColor(R.color.primary_brand_100)
                )
          }
        }
      }
    }

    private fun applyColors(
      selectable: TextView,
      textColor: Int,
      backgroundColor: Int,
    ) {
      selectable.apply {
        setTextColor(textColor)
        setBackgroundColor(backgroundColor)
      }
    }
  }
