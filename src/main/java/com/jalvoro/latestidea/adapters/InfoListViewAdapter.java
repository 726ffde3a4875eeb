/*
 * Lists content items in a RecyclerView in one of two modes, chosen by the full string fixed at
 * construction. In compact mode a row shows a card with the date, the title and the first image
 * loaded through Glide. In full mode it shows a horizontal pager of all images, the short
 * description and a horizontal list of related items, each backed by its own nested adapter.
 * Tapping a row in either mode replaces the container fragment with Fragment_singleinfo for that
 * item, passing the category id and item id through a Bundle.
 */
package com.jalvoro.latestidea.adapters;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvoro.latestidea.MainActivity;
import com.jalvoro.latestidea.R;
import com.jalvoro.latestidea.fragments.Fragment_singleinfo;
import com.jalvoro.latestidea.models.MmofContentInfolist;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

public class InfoListViewAdapter extends RecyclerView.Adapter<InfoListViewAdapter.ProjectViewHolder> {

    List<MmofContentInfolist> stringList = new ArrayList<>();
    /**
     * Only the exact value full selects the detailed layout; any other string, including this
     * empty default, gives the compact card.
     */
    String full = "";
    FragmentActivity activity;
    /**
     * Passed unchanged to each related-item adapter and into the detail fragment's arguments.
     */
    String category_id;
    public InfoListViewAdapter(List<MmofContentInfolist> stringList, FragmentActivity activity, String category_id,String full)
    {

        this.stringList = stringList;
        this.activity=activity;
        this.category_id=category_id;
        this.full=full;
    }

    public static class ProjectViewHolder extends RecyclerView.ViewHolder {

        InfoListimageViewAdapter infoListimageViewAdapter;
        RecyclerViewPager recycler_view;
        RelatedViewAdapter relatedViewAdapter;
        RecyclerView recycler_related;
        TextView date, description, Aboutimage, Morelikethis, title;
        ImageView appicon;
        LinearLayout l1;
        CardView card_view;
        /**
         * Layout managers and nested adapters live on the holder and are replaced on every
         * full-mode bind, so a reused holder shows the current item's images and related content.
         */
        RecyclerView.LayoutManager imagesLayoutManager;
        RecyclerView.LayoutManager relatedLayoutManager;

        public ProjectViewHolder(View itemView) {

            super(itemView);

            recycler_view = (RecyclerViewPager) itemView.findViewById(R.id.recycler_view);
            recycler_related = (RecyclerView) itemView.findViewById(R.id.recycler_related);
            date = (TextView) itemView.findViewById(R.id.date);
            description = (TextView) itemView.findViewById(R.id.description);
            l1 = (LinearLayout) itemView.findViewById(R.id.l1);
            card_view = (CardView) itemView.findViewById(R.id.card_view);
            appicon = (ImageView) itemView.findViewById(R.id.appicon);
            Aboutimage = (TextView) itemView.findViewById(R.id.Aboutimage);
            Morelikethis = (TextView) itemView.findViewById(R.id.Morelikethis);
            title = (TextView) itemView.findViewById(R.id.title);

        }

    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item,parent,false);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {

        final MmofContentInfolist content =stringList.get(position);
        // Because full never changes for this adapter, a recycled holder always returns through
        // the same branch, so views hidden here need no matching VISIBLE call.
        if (!full.equals("full")) {
            holder.recycler_view.setVisibility(View.GONE);
            holder.card_view.setVisibility(View.VISIBLE);

            holder.date.setText(content.getCreatedAt());
            holder.description.setVisibility(View.GONE);
            holder.Aboutimage.setVisibility(View.GONE);
            holder.Morelikethis.setVisibility(View.GONE);
            holder.recycler_related.setVisibility(View.GONE);

            // Only the first image is loaded, so the item's image list must hold at least one
            // entry.
            Glide.with(holder.itemView.getContext()).load(content.getImages().get(0)).into(holder.appicon);

        }
        else
        {
            holder.date.setText(content.getCreatedAt());
            holder.description.setText(content.getSortDesc());
            holder.card_view.setVisibility(View.GONE);
            holder.recycler_view.setVisibility(View.VISIBLE);

            // Each nested RecyclerView gets its own LayoutManager, because one instance cannot be
            // attached to two views at once.
            holder.imagesLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            holder.recycler_view.setLayoutManager(holder.imagesLayoutManager);

            holder.infoListimageViewAdapter=new InfoListimageViewAdapter(content.getImages());
            holder.recycler_view.setAdapter(holder.infoListimageViewAdapter);

            holder.relatedLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            holder.recycler_related.setLayoutManager(holder.relatedLayoutManager);

            // The related adapter receives the same activity and category id that this adapter
            // holds.
            holder.relatedViewAdapter=new RelatedViewAdapter(content.getRelatedContent(),activity,category_id);
            holder.recycler_related.setAdapter(holder.relatedViewAdapter);

        }
        holder.title.setText(content.getTitle());

        // A new listener is set on each bind so that it captures the content now bound to this
        // holder. A listener left from an earlier bind would open the wrong item.
        holder.l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The manager and the new fragment are stored in MainActivity's static fields,
                // making them shared state rather than locals of this listener.
                MainActivity.fragmentManager = activity.getSupportFragmentManager();
                final Bundle bundle = new Bundle();
                bundle.putString("category_id", category_id);
                bundle.putString("info_id", content.getId().toString());
                // The detail screen is always opened with full set to full, whatever mode this
                // list uses.
                bundle.putString("full","full");
                MainActivity.fragment = new Fragment_singleinfo();
                MainActivity.fragment.setArguments(bundle);
                // The transaction replaces whatever fragment occupies R.id.container and is not
                // added to the back stack.
                MainActivity.fragmentManager.beginTransaction().replace(R.id.container, MainActivity.fragment).commit();
            }
        });

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }
}
