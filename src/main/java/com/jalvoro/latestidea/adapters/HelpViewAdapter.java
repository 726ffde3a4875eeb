/*
 * Renders FAQ entries as RecyclerView rows built from item_help, each showing a title and its
 * answer. The holder caches both text views, onBindViewHolder fills them for the row's position,
 * and getItemCount ties the row count to the list given to the constructor.
 */
package com.jalvoro.latestidea.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvoro.latestidea.R;
import com.jalvoro.latestidea.models.Mmof_FAQ_Data;

import java.util.ArrayList;
import java.util.List;

public class HelpViewAdapter extends RecyclerView.Adapter<HelpViewAdapter.ProjectViewHolder> {

    /**
     * The constructor replaces this with the caller's list by reference.
     */
    List<Mmof_FAQ_Data> stringList = new ArrayList<>();

    public HelpViewAdapter(List<Mmof_FAQ_Data> stringList)
    {
        this.stringList = stringList;
    }

    public static class ProjectViewHolder extends RecyclerView.ViewHolder {

        public TextView textView, ans;
        public ProjectViewHolder(View itemView) {

            super(itemView);

            // The view cached as textView holds the title.
            textView = (TextView) itemView.findViewById(R.id.title);
            ans = (TextView) itemView.findViewById(R.id.ans);

        }

    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help,parent,false);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {

        Mmof_FAQ_Data faqData =stringList.get(position);
        // Title and answer are parsed as HTML with no label added, so tags such as <b> in the
        // stored text become styling instead of literal characters.
        holder.textView.setText(Html.fromHtml(faqData.getTitle()));
        holder.ans.setText(Html.fromHtml(faqData.getAnswer()));
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }
}
