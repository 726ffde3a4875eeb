/*
 * Shows a redeem history in a RecyclerView, one item_redeemhistory card per record. The holder
 * looks up every view once. onBindViewHolder then writes a labelled string for each field and
 * shows or hides the approved-amount and reason cards depending on whether those values are empty.
 * The row count follows the size of the list handed to the constructor.
 */
package com.jalvoro.latestidea.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoro.latestidea.R;
import com.jalvoro.latestidea.models.Mmof_RedeemHistory_Data;

import java.util.ArrayList;
import java.util.List;

public class GiftVoucherViewAdapter extends RecyclerView.Adapter<GiftVoucherViewAdapter.ProjectViewHolder> {

    /**
     * The constructor replaces this with the caller's list, held by reference, so the adapter
     * reads whatever that list contains at bind time.
     */
    List<Mmof_RedeemHistory_Data> stringList = new ArrayList<>();

    public GiftVoucherViewAdapter(List<Mmof_RedeemHistory_Data> stringList)
    {
        this.stringList = stringList;
    }

    public static class ProjectViewHolder extends RecyclerView.ViewHolder {

        public TextView name,date,transaction_id,mobile_no,point, amount, charge_amount,status,charge,final_amount, reason;
        LinearLayout l1;
        CardView card_view_final_amount,card_view_reason;

        public ProjectViewHolder(View itemView) {

            super(itemView);

            name = (TextView) itemView.findViewById(R.id.name);
            date = (TextView) itemView.findViewById(R.id.date);
            transaction_id = (TextView) itemView.findViewById(R.id.transaction_id);
            mobile_no = (TextView) itemView.findViewById(R.id.mobile_no);
            point = (TextView) itemView.findViewById(R.id.point);
            amount = (TextView) itemView.findViewById(R.id.amount);
            charge_amount = (TextView) itemView.findViewById(R.id.charge_amount);
            status = (TextView) itemView.findViewById(R.id.status);
            charge = (TextView) itemView.findViewById(R.id.charge);
            final_amount = (TextView) itemView.findViewById(R.id.final_amount);
            reason = (TextView) itemView.findViewById(R.id.reason);
            l1 = (LinearLayout) itemView.findViewById(R.id.l1);
            card_view_final_amount = (CardView) itemView.findViewById(R.id.card_view_final_amount);
            card_view_reason = (CardView) itemView.findViewById(R.id.card_view_reason);
        }

    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redeemhistory,parent,false);
        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {

        // Each field is joined to a fixed label by plain string concatenation, not HTML parsing,
        // so the text appears exactly as stored.
        Mmof_RedeemHistory_Data RedeemHistoryData =stringList.get(position);
        holder.name.setText(RedeemHistoryData.getName());
        holder.transaction_id.setText("Transaction Id : "+RedeemHistoryData.getTransactionId());
        // The mobile number is shown under the label Mobile Id.
        holder.mobile_no.setText("Mobile Id : "+RedeemHistoryData.getMobileNo());
        holder.point.setText("Point : "+RedeemHistoryData.getPoint());
        holder.amount.setText("Transaction Amount : "+RedeemHistoryData.getAmount().toString());
        holder.charge_amount.setText("Transaction Charge : "+RedeemHistoryData.getChargeAmount());
        holder.status.setText("Status : "+RedeemHistoryData.getStatus());
        // Value and type are joined with one space: a charge of 2 with type % reads Charge : 2 %.
        holder.charge.setText("Charge : "+RedeemHistoryData.getCharge()+" "+RedeemHistoryData.getChargeType());
        holder.date.setText("Requested Date : "+RedeemHistoryData.getRequestDate());

        // Both branches set visibility because holders are recycled. Without the VISIBLE call, a
        // card hidden for an earlier row with no approved amount would stay hidden when the holder
        // is reused for a row that has one.
        if(RedeemHistoryData.getFinalAmount().equals("")){

            holder.card_view_final_amount.setVisibility(View.GONE);
        }
        else
        {
            holder.card_view_final_amount.setVisibility(View.VISIBLE);
            // The text is set only when the card is shown. A hidden card may keep stale text from
            // an earlier row, but it is not visible.
            holder.final_amount.setText("Approved Amount : "+RedeemHistoryData.getFinalAmount());
        }

        // The reason card follows the same rule: an empty reason hides it, and any other text
        // shows it as Reason : followed by the text.
        if(RedeemHistoryData.getReason().equals("")){

            holder.card_view_reason.setVisibility(View.GONE);
        }
        else
        {
            holder.card_view_reason.setVisibility(View.VISIBLE);
            holder.reason.setText("Reason : "+RedeemHistoryData.getReason());
        }
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }
}
