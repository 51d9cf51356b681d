/*
 * Shows one row per question title and reports a tap with the question and its adapter position.
 * updateHelpSupportModelList swaps in a new list and redraws every row. The click listener indexes
 * the list at tap time, so it always reads the current list.
 */
package com.android.launcher3.inappreview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.databinding.ItemHelpSupportListBinding
import com.android.launcher3.help.page.models.HelpQuestionsModel

/** The feedback choices of the rating sheet: one row per question title; a tap reports the question and its position. */
class FeedbackAdapter(
    private val onItemClick: (HelpQuestionsModel, Int) -> Unit
) : RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until the first update.
     */
    private var questions: List<HelpQuestionsModel> = emptyList()

    fun updateHelpSupportModelList(list: List<HelpQuestionsModel>) {
        questions = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FeedbackViewHolder(
        ItemHelpSupportListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount() = questions.size

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        holder.binding.tvTitle.text = questions[position].title
    }

    inner class FeedbackViewHolder(val binding: ItemHelpSupportListBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is NO_POSITION while a row is being removed or has not been laid
                // out yet. Such taps are dropped rather than used as an index.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(questions[position], position)
                }
            }
        }
    }
}
