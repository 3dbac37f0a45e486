package com.quatevo.integritybytes.mobile;

/**
 * Error which can be reported when fetching the links of a subreddit from reddit.
 */
public enum FetchError
{
    /**
     * The subreddit could not be found
     */
    SUBREDDIT_NOT_FOUND,

    /**
     * A network/connection error was encountered
     */
    NETWORK_ERROR
}
