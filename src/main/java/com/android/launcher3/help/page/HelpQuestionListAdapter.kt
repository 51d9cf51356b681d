package com.android.launcher3.help.page

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.databinding.ItemHelpSupportListBinding
import com.android.launcher3.help.page.models.HelpAnswers
import com.android.launcher3.help.page.models.HelpQuestionsModel
import com.android.launcher3.help.page.models.Model

/**
 * Adapter class used to display help item list.
 *
 * @property questionList The list of questions to be displayed in recyclerview.
 * @property onHelpItemClick The object to be used for on item click callback.
 *
 * @see HelpQuestionsModel
 */
class HelpQuestionListAdapter(
    private val questionList: List<HelpQuestionsModel>,
    private val onHelpItemClick: OnHelpItemClick
) : RecyclerView.Adapter<HelpQuestionListAdapter.HelpItemViewHolder>() {

    /**
     * Interface used for item click callback.
     */
    interface OnHelpItemClick {
        /**
         * Callback method triggered when user clicks on a help item.
         *
         * @param position The adapter position of clicked help item.
         * @param answerList The list of answers to be displayed for the clicked question.
         * @param questionTitle The title of clicked question.
         * @param questionId The id of clicked question.
         */
        fun onHelpItemClick(
            position: Int,
            answerList: List<Model>,
            questionTitle: String,
            questionId: String
        )
    }

    /**
     * Inflate an item view.
     *
     * @param parent The view group objects.
     * @param viewType The view type of inflated view.
     * @return The view holder object.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpItemViewHolder {
        // attachToParent is false because RecyclerView adds item views to the parent itself.
        val binding =
            ItemHelpSupportListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HelpItemViewHolder(binding)
    }

    /**
     * Returns the total count of items in the list.
     *
     * @return The total count of items in the list
     */
    override fun getItemCount() = questionList.size

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the ViewHolder to reflect the item at the given position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: HelpItemViewHolder, position: Int) {
        // Only the title is bound here. The id and answers are looked up from questionList when
        // the item is clicked.
        holder.tvTitle.text = questionList[position].title
    }

    /**
     * View holder for help item click events.
     *
     * @param binding The binding of the item layout.
     */
    inner class HelpItemViewHolder(binding: ItemHelpSupportListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Text view for question title.
         */
        val tvTitle = binding.tvTitle

        /**
         * Initialize object.
         */
        init {

            // The listener is set once per holder. It reads bindingAdapterPosition at click time,
            // so it follows whatever item the holder is currently bound to. Being an inner class
            // lets it reach questionList and onHelpItemClick.
            binding.root.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Answers are keyed by question id rather than by list position.
                val answerList = HelpAnswers.answersMap[questionList[bindingAdapterPosition].id]
                // A question with no entry in answersMap does nothing on click and sends no
                // callback.
                if (answerList != null) {
                    onHelpItemClick.onHelpItemClick(
                        bindingAdapterPosition,
                        answerList,
                        questionList[bindingAdapterPosition].title,
                        questionList[bindingAdapterPosition].id
                    )
                }
            }
        }
    }
}
