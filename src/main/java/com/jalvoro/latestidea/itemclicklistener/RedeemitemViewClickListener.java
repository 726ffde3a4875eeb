package com.jalvoro.latestidea.itemclicklistener;

public interface RedeemitemViewClickListener {
    /*
     * This method will be invoked when a redeem item is clicked
     */
    void RedeemitemViewListClicked(String charge, String charge_type, String point, String voucher_name, String currency, String amount);
}
