/*
 * Shows each Category as a row with its name and a tick, and a tap flips that category's
 * isSelected flag. The flag is changed on the Category objects themselves, so the list passed in
 * is the shared state the caller reads back to learn which categories are on.
 */
package net.dorlarix.gvideo.settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.dorlarix.gvideo.databinding.SettingsRvItemBinding
import net.dorlarix.gvideo.models.Category

/** The YouTube categories; a tap turns one on or off, and its tick shows which are on. */
class CategoryAdapter(private val categories: List<Category>) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    class CategoryViewHolder(val binding: SettingsRvItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryViewHolder(SettingsRvItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.binding.videoCategory.text = category.name
        // INVISIBLE rather than GONE keeps the tick's space, so the row text stays in place when
        // the tick toggles.
        holder.binding.selectCategory.visibility = if (category.isSelected) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener {
            category.isSelected = !category.isSelected
            // Only this row is redrawn. Its position is read from the holder when the tap happens,
            // not taken from the position captured at bind.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
