/*
 * Callback reporting a clicked list item's position and its view type.
 */
package com.welrara;

public interface OnRecyclerClickListener {

    void onRecyclerViewItemClicked(int position, int viewType);

}
