/*
 * Lists related items as an image with a title, and a tap on a row opens Fragment_singleinfo for
 * that item in MainActivity's container. The click handler writes MainActivity's static
 * fragmentManager and fragment fields before replacing the fragment, so after a tap those shared
 * fields hold this activity's manager and the newly opened fragment.
 */
package com.jalvoro.latestidea.adapters;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvoro.latestidea.MainActivity;
import com.jalvoro.latestidea.R;
import com.jalvoro.latestidea.fragments.Fragment_singleinfo;
import com.jalvoro.latestidea.models.RelatedContent;

import java.util.ArrayList;
import java.util.List;

public class RelatedViewAdapter extends RecyclerView.Adapter<RelatedViewAdapter.ProjectViewHolder> {

    List<RelatedContent> stringList = new ArrayList<>();
    FragmentActivity activity;
    /**
     * The same value goes into the arguments of every item opened from this list.
     */
    String category_id;

    public RelatedViewAdapter(List<RelatedContent> stringList, FragmentActivity activity, String category_id) {
        this.stringList = stringList;
        this.activity = activity;
        this.category_id = category_id;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.relatedimage_item, parent, false);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, final int position) {

        final RelatedContent content = stringList.get(position);

        // Glide loads the image asynchronously, tied to the row's context.
        Glide.with(holder.itemView.getContext()).load(content.getImages())
                .into(holder.appicon);

        holder.name.setText(content.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity.fragmentManager = activity.getSupportFragmentManager();

                // Arguments read by Fragment_singleinfo: the adapter's category_id, the item's
                // content id as a string, and the literal "full" under the key "full".
                Bundle b = new Bundle();
                b.putString("category_id",category_id);
                b.putString("info_id",content.getContentId().toString());
                b.putString("full","full");
                MainActivity.fragment = new Fragment_singleinfo();
                MainActivity.fragment.setArguments(b);
                // replace removes whatever fragment is in R.id.container and adds the new one. The
                // transaction is not added to the back stack, so Back does not return to the list
                // through it, and commit applies it asynchronously.
                MainActivity.fragmentManager.beginTransaction().replace(
                        R.id.container, MainActivity.fragment).commit();

            }
        });

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public static class ProjectViewHolder extends RecyclerView.ViewHolder {

        ImageView appicon;
        TextView name;

        public ProjectViewHolder(View view) {
            super(view);
            appicon = (ImageView) view.findViewById(R.id.appicon);
            name = (TextView) view.findViewById(R.id.name);

        }
    }
}
