package com.quatevo.integritybytes.mobile;

import java.io.Serializable;

/**
 * What SourceImageViewActivity needs to show a post's source picture; each row reuses one.
 */
public class SourceImageParameters implements Serializable
{
    public String sourceUrl;
    public String imageUrl;
    public String redditUrl;
    public int width;
    public int height;

    public void set(String sourceUrl, String imageUrl, String redditUrl, int width, int height)
    {
        this.sourceUrl = sourceUrl;
        this.imageUrl = imageUrl;
        this.redditUrl = redditUrl;
        this.width = width;
        this.height = height;
    }
}
