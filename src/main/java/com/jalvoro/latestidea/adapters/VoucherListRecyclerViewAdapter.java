/*
 * Shows redeemable vouchers with an icon, the rate with its currency, and the point cost, and
 * passes a tap on a card to a RedeemitemViewClickListener along with that voucher's details as
 * strings. The listener sits in a static field that each constructor call overwrites, so all
 * instances share it and it holds the one given most recently.
 */
package com.jalvoro.latestidea.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvoro.latestidea.R;
import com.jalvoro.latestidea.fragments.Fragment_GiftCard_List;
import com.jalvoro.latestidea.itemclicklistener.RedeemitemViewClickListener;
import com.jalvoro.latestidea.models.Mmof_Voucher;

import java.util.ArrayList;
import java.util.List;

public class VoucherListRecyclerViewAdapter extends RecyclerView.Adapter<VoucherListRecyclerViewAdapter.ProjectViewHolder> {

    /**
     * Static, so it stays referenced after an adapter is gone until the next construction replaces
     * it.
     */
    public static RedeemitemViewClickListener redeemitemViewClickListener;
    List<Mmof_Voucher> stringList = new ArrayList<>();
    Fragment_GiftCard_List fragment;

    public VoucherListRecyclerViewAdapter(List<Mmof_Voucher> stringList, Fragment_GiftCard_List fragment,RedeemitemViewClickListener redeemitemViewClickListener) {
        this.stringList = stringList;
        this.fragment = fragment;
        VoucherListRecyclerViewAdapter.redeemitemViewClickListener = redeemitemViewClickListener;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voucherlist_item, parent, false);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {

        final Mmof_Voucher contentMmofVoucher = stringList.get(position);

        // Glide.with(fragment) ties the request to the fragment's lifecycle, so loads pause or
        // stop with that fragment rather than with its activity.
        Glide.with(fragment).load(contentMmofVoucher.getAppIcon())
                .into(holder.appicon);

        // For example, rate 10 and currency "USD" show "10 USD", and point 500 shows "500 Points";
        // getRate and getPoint must not be null here.
        holder.rate.setText(contentMmofVoucher.getRate().toString()+" "+contentMmofVoucher.getCurrency());
        holder.pointvalue.setText(contentMmofVoucher.getPoint().toString()+" Points");

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The static field is read at click time, so the tap reaches the listener of the
                // latest constructed adapter, even for rows bound by an earlier one. Arguments in
                // order: charge, charge type, points, name, currency, and an empty string last.
                redeemitemViewClickListener.RedeemitemViewListClicked(String.valueOf(contentMmofVoucher.getCharge()),contentMmofVoucher.getChargeType(),String.valueOf(contentMmofVoucher.getPoint()),contentMmofVoucher.getName(),contentMmofVoucher.getCurrency(),"");
            }
        });

    }

    @Override
    public int getItemCount() {
        // One card per voucher; an empty list shows none.
        return stringList.size();
    }

    public static class ProjectViewHolder extends RecyclerView.ViewHolder {

        CardView card_view;
        LinearLayout l1;

        ImageView appicon;
        TextView rate,pointvalue;

        public ProjectViewHolder(View view) {
            super(view);

            appicon = (ImageView) view.findViewById(R.id.appicon);
            rate = (TextView) view.findViewById(R.id.rate);
            pointvalue = (TextView) view.findViewById(R.id.pointvalue);

            card_view = (CardView) view.findViewById(R.id.card_view);
            l1 = (LinearLayout) view.findViewById(R.id.l1);

        }
    }
}
