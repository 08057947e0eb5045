/*
 * Shows each string of the given list in an item_rv_question row. onCreateViewHolder inflates the
 * row through data binding and keeps its root in a ViewHolder. onBindViewHolder then binds that
 * root to set the text and a clear listener.
 */
package es.rennetec.campic.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.rennetec.campic.R;
import es.rennetec.campic.databinding.ItemRvQuestionBinding;

import java.util.ArrayList;

/**
 * Lists the questions, each with a clear button that removes it. The list is the caller's and is
 * changed in place; getQuestions() returns it as it stands.
 */
public class RecyclerViewQuestionAdapter extends RecyclerView.Adapter<RecyclerViewQuestionAdapter.ViewHolder> {

    private ArrayList<String> questions;

    public RecyclerViewQuestionAdapter(ArrayList<String> questions) {
        this.questions = questions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_rv_question, parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ItemRvQuestionBinding binding = DataBindingUtil.bind(holder.getView());
        if (binding != null) {
            binding.itemRvQuestionTvQuestion.setText(questions.get(position));
            binding.itemRvQuestionIbClear.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Uses the holder's current position, not the bound one, which goes stale once
                    // rows above it are removed.
                    questions.remove(holder.getAdapterPosition());
                    // Rebinds every row so each row's text and listener follow the shifted list.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Returns the live list, including removals made through the clear buttons.
     */
    public ArrayList<String> getQuestions() {
        return questions;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View view;

        private ViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }
}
