/*
 * Shows support history entries as stacked cards, one each for title, question, answer and status.
 * A card is shown only when its field is non-empty, and then holds the field's HTML as text after
 * a label; an empty field hides its card. Visibility is set in both branches because holders are
 * recycled, so a card hidden for one row would otherwise stay hidden for the next.
 */
package com.jalvoro.latestidea.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvoro.latestidea.R;
import com.jalvoro.latestidea.models.Mmof_SupportHistory_content;

import java.util.ArrayList;
import java.util.List;

public class SupportHistoryAdapter extends RecyclerView.Adapter<SupportHistoryAdapter.ProjectViewHolder> {

    List<Mmof_SupportHistory_content> stringList = new ArrayList<>();

    public SupportHistoryAdapter(List<Mmof_SupportHistory_content> stringList) {
        this.stringList = stringList;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supporthistory, parent, false);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {

        final Mmof_SupportHistory_content contentMmof_supporthistory = stringList.get(position);

        // Each getter must return a non-null string, since equals is called on it. Only an exact
        // empty string hides the card; a value of spaces still shows one.
        if (!contentMmof_supporthistory.getTitle().equals("")) {
            holder.cardticketno.setVisibility(View.VISIBLE);
            // The title goes into the ticketno view inside cardticketno. Joining Html.fromHtml's
            // result to a String turns it into plain text: tags are stripped and entities decoded,
            // but no styling reaches the TextView. For example, "<b>Login</b> &amp; more" shows as
            // "Title : Login & more".
            holder.ticketno.setText("Title : " + Html.fromHtml(contentMmof_supporthistory.getTitle()));
        } else {
            holder.cardticketno.setVisibility(View.GONE);
        }

        if (!contentMmof_supporthistory.getQuestion().equals("")) {
            holder.cardtitle.setVisibility(View.VISIBLE);
            // The question goes into the title view and cardtitle, not into the question view.
            holder.title.setText("Question : " + Html.fromHtml(contentMmof_supporthistory.getQuestion()));
        } else {
            holder.cardtitle.setVisibility(View.GONE);
        }

        if (!contentMmof_supporthistory.getAnswer().equals("")) {
            holder.cardans.setVisibility(View.VISIBLE);
            holder.ans.setText("Answer : " + Html.fromHtml(contentMmof_supporthistory.getAnswer()));
        } else {
            holder.cardans.setVisibility(View.GONE);
        }

        if (!contentMmof_supporthistory.getStatus().equals("")) {
            holder.cardstatus.setVisibility(View.VISIBLE);
            holder.status.setText("Status : " + Html.fromHtml(contentMmof_supporthistory.getStatus()));
        } else {
            holder.cardstatus.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    /**
     * Holds one TextView and one CardView per field so binding can set the text and hide or show
     * the wrapping card.
     */
    public static class ProjectViewHolder extends RecyclerView.ViewHolder {

        public TextView ticketno;
        public TextView title;
        public TextView question;
        public TextView ans;
        public TextView status;
        CardView cardticketno, cardtitle, cardquestion, cardans, cardstatus;

        public ProjectViewHolder(View view) {
            super(view);
            ticketno = (TextView) view.findViewById(R.id.ticketno);
            title = (TextView) view.findViewById(R.id.title);
            question = (TextView) view.findViewById(R.id.question);
            ans = (TextView) view.findViewById(R.id.ans);
            status = (TextView) view.findViewById(R.id.status);

            cardticketno = (CardView) view.findViewById(R.id.cardticketno);
            cardtitle = (CardView) view.findViewById(R.id.cardtitle);
            cardquestion = (CardView) view.findViewById(R.id.cardquestion);
            cardans = (CardView) view.findViewById(R.id.cardans);
            cardstatus = (CardView) view.findViewById(R.id.cardstatus);

        }
    }
}
