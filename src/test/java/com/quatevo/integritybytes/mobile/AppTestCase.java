package com.quatevo.integritybytes.mobile;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.RedditStubServer;

/**
 * Runs each test against the reddit stand-in, and lets no fetch outlive its test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase
{
    protected RedditStubServer server;

    @Before
    public void startServer() throws Exception
    {
        server = RedditStubServer.shared();
        // The subreddit table outlives a test here, as DatabaseHelper keeps the first one's file.
        SubredditManager.INST.resetVisitCounts();
    }

    /**
     * PostFeed lives as long as the process, here the whole run: each test leaves it as a new
     * process finds it, on the default subreddit with no posts.
     */
    @After
    public void finishFetches() throws Exception
    {
        Field waiting = PostFeed.class.getDeclaredField("waitingForPosts");
        waiting.setAccessible(true);
        await(() -> !getBoolean(waiting));
        for (String name : new String[]{"subreddit", "posts", "postIds", "afterToken"})
        {
            Field field = PostFeed.class.getDeclaredField(name);
            field.setAccessible(true);
            if (field.getType() == String.class)
            {
                field.set(PostFeed.INST, name.equals("subreddit") ? "aww" : null);
            }
            else
            {
                ((java.util.Collection<?>) field.get(PostFeed.INST)).clear();
            }
        }
    }

    private static boolean getBoolean(Field field)
    {
        try
        {
            return field.getBoolean(PostFeed.INST);
        }
        catch (IllegalAccessException e)
        {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean())
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(10)); // animations too
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.shadowMainLooper().idle();
    }
}
