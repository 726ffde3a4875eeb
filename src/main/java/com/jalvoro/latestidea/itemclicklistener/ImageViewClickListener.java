package com.jalvoro.latestidea.itemclicklistener;

public interface ImageViewClickListener {

    /**
     * Only the image value as a String arrives, with no index.
     */
    void ImageViewListClicked(String imageres);
}
