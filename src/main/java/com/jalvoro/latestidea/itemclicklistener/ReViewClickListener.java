package com.jalvoro.latestidea.itemclicklistener;

/**
 * Only an index is passed, so the receiver looks up the item.
 */
public interface ReViewClickListener {
    /* This method will be invoked when a listview item is clicked
     *
     * @param clickedItemIndex Index in data source of item clicked
     */
    void ReClicked(int clickedItemIndex);
}
