/*
 * Unchecked exception whose message is always "Subreddit not found".
 */
package com.quatevo.integritybytes.mobile;

class SubredditNotFoundException extends RuntimeException {

    public SubredditNotFoundException() {
        super("Subreddit not found");
    }
}
