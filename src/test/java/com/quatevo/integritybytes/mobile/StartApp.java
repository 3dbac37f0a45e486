/*
 * Launches MainActivity under Robolectric with native graphics and prints each shown post row's
 * title and image URL. It waits for each of those images, then draws the window's decor view into
 * a bitmap and saves it as target/screen.png. Waiting before drawing makes the written screen
 * include the pictures.
 */
package com.quatevo.integritybytes.mobile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatevo.integritybytes.mobile.adapters.PostViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part of the app's start (start.sh): Robolectric creates App and the launcher from the
 * manifest; this waits for the first page, prints the rows shown and writes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.postList);
        AppTestCase.await(() -> list.getChildCount() > 1);
        for (int i = 0; i < list.getChildCount(); i++)
        {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof PostViewHolder)
            {
                PostViewHolder row = (PostViewHolder) holder;
                System.out.println(row.titleView.getText() + "  " + row.imageParams.imageUrl);
                AppTestCase.await(() -> row.image.getDrawable() != null);
            }
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes drawing put
        // real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not already exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png"))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }
}
