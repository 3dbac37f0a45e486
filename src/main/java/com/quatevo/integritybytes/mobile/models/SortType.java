package com.quatevo.integritybytes.mobile.models;

/**
 * How reddit sorts a subreddit's listing; toString gives the listing's path segment.
 */
public enum SortType {
    HOT("hot");

    private String s;
    SortType(String s) {
        this.s = s;
    }

    @Override
    public String toString() {
        return s;
    }
}
