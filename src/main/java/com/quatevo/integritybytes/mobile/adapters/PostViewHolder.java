/*
 * Holds the image, title and image parameters of one post row. At creation it adds an icon to the
 * title whose size and opacity depend on the user's current experience level. Levels in the lower
 * half shrink the icon from full size toward 0.7 at full opacity. Levels in the upper half keep
 * 0.7 and fade it from 0.75 toward 0.25 opacity. WIZARD gets no icon.
 */
package com.quatevo.integritybytes.mobile.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quatevo.integritybytes.mobile.App;
import com.quatevo.integritybytes.mobile.ExperienceLevel;
import com.quatevo.integritybytes.mobile.R;
import com.quatevo.integritybytes.mobile.SourceImageParameters;
import com.quatevo.integritybytes.mobile.widgets.ImageViewOverlay;

public class PostViewHolder extends RecyclerView.ViewHolder {

    public ImageViewOverlay image;
    public TextView titleView;
    public SourceImageParameters imageParams;

    public PostViewHolder(View view) {
        super(view);
        // Each holder owns one parameters object, which PostListAdapter reuses for every post
        // bound into it.
        imageParams = new SourceImageParameters();
        image = (ImageViewOverlay) view.findViewById(R.id.img);
        titleView = (TextView) view.findViewById(R.id.title);
        Context context = image.getContext();

        ExperienceLevel currentLevel = App.getCurrentLevel();
        int midpoint = (ExperienceLevel.LEVELS.size() / 2);
        int rankIndex = currentLevel.ordinal();
        float scale = 1;
        float alpha = 1;
        if (rankIndex < midpoint) {
            int shrinkRange = 1;
            int index = rankIndex;
            float maxScale = 1.0f;
            float minScale = 0.7f;
            float totalScaleDifference = maxScale - minScale;
            // With 6 levels the midpoint is 3, so levels 0 to 2 scale 1.0, 0.85 and 0.7.
            float stepSpan = totalScaleDifference / (midpoint - shrinkRange);
            scale = maxScale - stepSpan * index;
            alpha = 1f;
        } else {
            int index = rankIndex - midpoint;
            // After the decrement the alpha steps span the remaining upper levels, so with an even
            // level count the last level lands on minAlpha.
            midpoint--;
            float maxAlpha = 0.75f;
            float minAlpha = 0.25f;
            float totalAlphaDifference = maxAlpha - minAlpha;
            // With 6 levels, levels 3 to 5 get alpha 0.75, 0.5 and 0.25.
            float stepSpan = totalAlphaDifference / midpoint;
            scale = 0.7f;
            alpha = maxAlpha - stepSpan * index;
        }

        if (currentLevel != ExperienceLevel.WIZARD) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.reddit_icon);
            // Scales the decoded icon by the level factor; the false flag skips bitmap filtering.
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), false);
            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            // Maps alpha from 0..1 to the 0..255 range Drawable expects, so 0.5 becomes 127.
            drawable.setAlpha((int) (alpha * 255));
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            // Clears any drawable so WIZARD shows a bare title.
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
