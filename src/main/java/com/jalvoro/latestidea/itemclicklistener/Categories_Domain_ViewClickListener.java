package com.jalvoro.latestidea.itemclicklistener;

import android.view.View;

/**
 * Both the clicked View and an int res reach the handler.
 */
public interface Categories_Domain_ViewClickListener {
    /*
     * This method will be invoked when a category_domain_view item is clicked
     */
    void Categories_Domain_ViewListClicked( View view, int res);

}
