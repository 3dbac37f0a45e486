/*
 * Retrofit call for one page of a subreddit listing: subreddit and sort fill the path, while limit
 * and after go into the query and are left out when null.
 */
package com.quatevo.integritybytes.mobile.webservices;

import com.quatevo.integritybytes.mobile.models.SubredditHTTP;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SubredditService {

    @GET("/r/{subreddit}/{sort}.json")
    Call<SubredditHTTP> posts(@Path("subreddit") String subreddit, @Path("sort") String sort, @Query("limit") Integer limit, @Query("after") String after);
}
