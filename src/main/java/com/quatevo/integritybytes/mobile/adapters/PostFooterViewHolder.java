/*
 * Holds the footer row that PostListAdapter shows after the last post, with nothing to bind.
 */
package com.quatevo.integritybytes.mobile.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PostFooterViewHolder extends RecyclerView.ViewHolder {

    public PostFooterViewHolder(View view) {
        super(view);
    }
}
