package com.jalvoro.latestidea.itemclicklistener;

public interface NumberClicklistener {
    /**
     * The number arrives as a String, alongside its int position.
     */
    void numberclicklistener(String number, int position);
}
