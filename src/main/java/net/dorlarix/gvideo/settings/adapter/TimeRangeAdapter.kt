/*
 * Shows string options as rows with a tick and keeps a single choice in the public selectedIndex.
 * The caller sets the starting choice through it and reads the final choice from it.
 */
package net.dorlarix.gvideo.settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.dorlarix.gvideo.databinding.SettingsRvItemBinding

/** The time ranges; a tap picks one, and only the picked one shows its tick. */
class TimeRangeAdapter(private val options: List<String>, var selectedIndex: Int) :
    RecyclerView.Adapter<TimeRangeAdapter.TimeRangeViewHolder>() {

    class TimeRangeViewHolder(val binding: SettingsRvItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TimeRangeViewHolder(SettingsRvItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TimeRangeViewHolder, position: Int) {
        holder.binding.videoCategory.text = options[position]
        holder.binding.selectCategory.visibility = if (position == selectedIndex) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener {
            selectedIndex = holder.bindingAdapterPosition
            // Every row is rebound, because both the previously picked row and the newly picked
            // row must change their tick.
            notifyDataSetChanged()
        }
    }
}
