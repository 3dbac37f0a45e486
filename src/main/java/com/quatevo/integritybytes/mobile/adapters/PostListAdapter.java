/*
 * Fills a RecyclerView with one row per post plus a trailing footer row, choosing the row type by
 * position alone. onCreateViewHolder records the parent's inner width. onBindViewHolder scales
 * each post image to that width, sets the title and click handlers, and loads the image with Glide
 * at the scaled size. A tap on a title opens the post link. A tap on an image opens
 * SourceImageViewActivity with the parameters stored in the view's tag.
 */
package com.quatevo.integritybytes.mobile.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quatevo.integritybytes.mobile.R;
import com.quatevo.integritybytes.mobile.SourceImageParameters;
import com.quatevo.integritybytes.mobile.SourceImageViewActivity;
import com.quatevo.integritybytes.mobile.analytics.AnalyticsHub;
import com.quatevo.integritybytes.mobile.text.AppUtils;
import com.quatevo.integritybytes.mobile.models.Post;

import java.util.List;

public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Post> posts;
    private LayoutInflater inflater;
    /**
     * Parent width minus horizontal padding, refreshed each time a holder is created; binding
     * divides this value by the image width.
     */
    private int availableWidth;

    public PostListAdapter(Context context, List<Post> posts) {
        this.posts = posts;
        inflater = LayoutInflater.from(context);
    }

    private static void openLink(View v) {
        AppUtils.openRedditLink((String) v.getTag());
    }

    private static void openImage(String url, View sender) {
        SourceImageParameters params = (SourceImageParameters) sender.getTag(R.id.redditLinkImgTag);
        SourceImageViewActivity.start((Activity) sender.getContext(), (ImageView) sender, params);
        AnalyticsHub.INST.logItemView(url, SourceImageViewActivity.class.getSimpleName());
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the footer; otherwise the extra slot is the
        // footer, so 10 posts give 11 rows.
        if (posts.size() > 0) {
            return posts.size() + 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer rows need no binding.
        if (getItemViewType(position) != 189) {
            PostViewHolder holder = (PostViewHolder) viewHolder;
            Post post = posts.get(position);
            SourceImageParameters params = holder.imageParams;
            String imageUrl = post.img.url;

            // Fits the image to the available width and keeps its aspect ratio: a 540x300 image in
            // 1080 px gives scale 2.0 and a 1080x600 row.
            float scale = availableWidth / (float) post.img.width;
            int scaledWidth = (int) (post.img.width * scale);
            int scaledHeight = (int) (post.img.height * scale);

            holder.titleView.setText(post.title);
            holder.titleView.setTag(post.redditUrl);
            holder.titleView.setOnClickListener(PostListAdapter::openLink);

            String sourceUrl;
            if (post.isGif()) {
                holder.image.setOverlayResource(R.drawable.play_circle_outline);
                sourceUrl = post.sourceUrl;
            } else {
                // Clearing the overlay matters because holders are recycled and may still show a
                // previous GIF's play icon.
                holder.image.setOverlayDrawable(null);
                sourceUrl = post.sourceImg.url;
            }

            // The holder's single parameters object is overwritten on each bind and stored as a
            // tag for openImage to read back.
            params.set(sourceUrl, imageUrl, post.redditUrl, scaledWidth, scaledHeight);
            holder.image.setTag(R.id.redditLinkImgTag, params);
            holder.image.setOnClickListener(view -> openImage(imageUrl, view));
            // Sizing the view before Glide loads keeps the row at its final height while the image
            // is still empty.
            holder.image.getLayoutParams().height = scaledHeight;

            Glide.with(holder.image.getContext())
                    .load(imageUrl)
                    .override(scaledWidth, scaledHeight)
                    .centerCrop()
                    .placeholder((Drawable) null)
                    .into(holder.image);
        }
    }

    /**
     * Replaces the list reference and redraws all rows; the adapter keeps no copy.
     */
    public void setPosts(List<Post> posts) {
        this.posts = posts;
        notifyDataSetChanged();
    }

    public int getPostCount() {
        return posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (posts.size() > position) {
            return 188;
        }
        return 189;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int postType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        int w = viewGroup.getWidth();
        int padding = viewGroup.getPaddingLeft() + viewGroup.getPaddingRight();
        availableWidth = w - padding;

        if (postType == 188) {
            view = inflater.inflate(R.layout.link, viewGroup, false);
            viewHolder = new PostViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.post_list_footer, viewGroup, false);
            viewHolder = new PostFooterViewHolder(view);
        }


        return viewHolder;
    }
}
