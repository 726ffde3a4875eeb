/*
 * Binds a list of friend records to RecyclerView rows. onCreateViewHolder inflates
 * item_friendlist, the holder caches its two text views once, and onBindViewHolder fills them from
 * the record at the row's position, while getItemCount ties the number of rows to the list passed
 * in.
 */
package com.jalvoro.latestidea.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvoro.latestidea.R;
import com.jalvoro.latestidea.models.Mmof_FriendList_Data;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.ProjectViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, kept by reference, so later
     * changes to it appear only after the caller notifies the adapter.
     */
    List<Mmof_FriendList_Data> stringList = new ArrayList<>();

    public FriendListAdapter(List<Mmof_FriendList_Data> stringList)
    {
        this.stringList = stringList;
    }

    public static class ProjectViewHolder extends RecyclerView.ViewHolder {

        public TextView firstname,mailid;

        public ProjectViewHolder(View itemView) {

            super(itemView);

            firstname = (TextView) itemView.findViewById(R.id.firstname);
            mailid = (TextView) itemView.findViewById(R.id.mailid);
        }

    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friendlist,parent,false);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {

        Mmof_FriendList_Data friendlistData =stringList.get(position);
        // Label and value are parsed together as HTML, so entities and tags in the stored name are
        // rendered: a username of A&amp;B shows as Name : A&B.
        holder.firstname.setText(Html.fromHtml("Name : "+ friendlistData.getUsername()));
        // The view cached as mailid shows the mobile number.
        holder.mailid.setText(Html.fromHtml("Mobile Number : "+ friendlistData.getMobileNo()));

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }
}
