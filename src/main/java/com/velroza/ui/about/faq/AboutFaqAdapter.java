/*
 * Turns a header string and a list of questions into RecyclerView rows: one header row, then one
 * row per question. The layout resource ids also serve as view types, so onCreateViewHolder
 * inflates whichever layout getItemViewType returned. onBindViewHolder picks by holder class and
 * shifts the position by one to step over the header.
 */
package com.velroza.ui.about.faq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velroza.R;
import com.velroza.model.FrequentQuestion;

import java.util.List;

public class AboutFaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public List<FrequentQuestion> questions;
   public String header;

   public AboutFaqAdapter(String header, List<FrequentQuestion> questions) {
      this.header = header;
      this.questions = questions;
   }

   @Override public int getItemCount() {
      // The extra row is the header, so an empty list still shows the header, and 3 questions give
      // 4 rows.
      return questions.size() + 1;
   }

   @Override public int getItemViewType(int position) {
      // Position 0 is always the header; every later position is a question row.
      if (position == 0) {
         return R.layout.view_list_header;
      } else {
         return R.layout.view_faq_item;
      }
   }

   @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof FaqHeaderViewHolder) {
         ((FaqHeaderViewHolder)holder).tvHeader.setText(header);
      } else {
         // The position is shifted past the header, so position 1 shows question 0 and position 3
         // shows question 2.
         FrequentQuestion question = questions.get(position - 1);
         ((FaqViewHolder)holder).tvQuestion.setText(question.question);
         ((FaqViewHolder)holder).tvAnswer.setText(question.answer);
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (viewType == R.layout.view_list_header) {
         View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_header, parent, false);
         return new FaqHeaderViewHolder(v);
      } else {
         View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_faq_item, parent, false);
         return new FaqViewHolder(v);
      }
   }

   public static class FaqViewHolder extends RecyclerView.ViewHolder {
      @Bind(R.id.view_faq_item_tv_question) public TextView tvQuestion;
      @Bind(R.id.view_faq_item_tv_answer) public TextView tvAnswer;

      public FaqViewHolder(View itemView) {
         super(itemView);
         // Fills the annotated text views from the inflated row before the adapter binds any data
         // into them.
         ButterKnife.bind(this, itemView);
      }
   }

   public static class FaqHeaderViewHolder extends RecyclerView.ViewHolder {
      @Bind(R.id.view_list_header_tv_header) public TextView tvHeader;

      public FaqHeaderViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }
}
