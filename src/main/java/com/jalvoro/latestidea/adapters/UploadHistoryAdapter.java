/*
 * Fills one row per uploaded item with its list position, title, category name, points and status,
 * taken straight from Content_video_history getters. Rows have no click handling or other state
 * beyond these texts.
 */
package com.jalvoro.latestidea.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvoro.latestidea.R;
import com.jalvoro.latestidea.models.Content_video_history;

import java.util.ArrayList;
import java.util.List;

public class UploadHistoryAdapter extends RecyclerView.Adapter<UploadHistoryAdapter.ProjectViewHolder> {

    List<Content_video_history> stringList = new ArrayList<>();

    public UploadHistoryAdapter(List<Content_video_history> stringList) {
        this.stringList = stringList;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_history, parent, false);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {

        final Content_video_history uploadHistory = stringList.get(position);

        // Shows the adapter position, which starts at 0, so the first row reads "0" and the fifth
        // "4".
        holder.SrNo.setText(String.valueOf(position));
        holder.Title.setText(uploadHistory.getTitle());
        holder.Type.setText(uploadHistory.getCategoryName());
        // getPoint returns an object turned to text with toString, so it must not be null for a
        // bound row.
        holder.Point.setText(uploadHistory.getPoint().toString());
        holder.Status.setText(uploadHistory.getStatus());
    }

    @Override
    public int getItemCount() {
        // One row per history entry; an empty list shows no rows.
        return stringList.size();
    }

    public static class ProjectViewHolder extends RecyclerView.ViewHolder {

        TextView SrNo, Title, Type, Point, Status;

        public ProjectViewHolder(View view) {
            super(view);
            SrNo = (TextView) view.findViewById(R.id.SrNo);
            Title = (TextView) view.findViewById(R.id.Title);
            Type = (TextView) view.findViewById(R.id.Type);
            Point = (TextView) view.findViewById(R.id.Point);
            Status = (TextView) view.findViewById(R.id.Status);

        }
    }
}
