/*
 * Shows a list of History entries in a RecyclerView, one row each. onCreateViewHolder inflates a
 * row binding, and onBindViewHolder hands the entry, its position and the whole list to
 * MyViewHolder. The holder fills in the date, amount and status and decides whether the divider
 * shows. The adapter keeps the list as given and never changes it.
 */
package net.dorlarix.gvideo.rewards.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.dorlarix.gvideo.databinding.RewardsListItemBinding
import net.dorlarix.gvideo.rewards.model.response.History
import net.dorlarix.gvideo.utils.toReadableDate

class RewardsAdapter(
    private val dataList: List<History>
) : RecyclerView.Adapter<RewardsAdapter.MyViewHolder>() {

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = dataList[position]
        // The position and the full list let the holder spot the last row: with 3 entries,
        // position 2 equals lastIndex, so its divider is hidden.
        holder.bind(item, position, dataList)
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MyViewHolder {
        val binding = RewardsListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MyViewHolder(binding)
    }

    class MyViewHolder(private val binding: RewardsListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: History, position: Int, dataList: List<History>) {
            // The last row has no divider below it
            if (position == dataList.lastIndex) {
                binding.vDividerHorizontal.visibility = View.GONE
            } else {
                // Set explicitly because a recycled holder may still have the divider hidden from
                // an earlier last-row bind.
                binding.vDividerHorizontal.visibility = View.VISIBLE
            }
            binding.tvDate.text = item.lastClaimedDate.toReadableDate()
            binding.tvAmount.text = item.amount.toString()
            binding.tvStatus.text = item.status
        }
    }
}
