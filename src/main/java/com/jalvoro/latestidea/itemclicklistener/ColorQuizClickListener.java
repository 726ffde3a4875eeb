package com.jalvoro.latestidea.itemclicklistener;

/**
 * Only a String res reaches the handler, with no position.
 */
public interface ColorQuizClickListener {

    /*
        * This method will be invoked when a listview item is clicked
        */
    void ColorQuizClicked(String res);
}
