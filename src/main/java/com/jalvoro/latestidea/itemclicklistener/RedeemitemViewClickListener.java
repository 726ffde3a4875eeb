package com.jalvoro.latestidea.itemclicklistener;

public interface RedeemitemViewClickListener {
    /*
     * This method will be invoked when a redeem item is clicked
     */
    void ImageViewListClicked(String name, String price, String image, String category_id, String category, String cat_description);
}
