/*
 * Retrofit call that fetches one gfycat item by name, relative to the client's base URL, as a
 * GfycatJson.
 */
package com.quatevo.integritybytes.mobile.webservices;

import com.quatevo.integritybytes.mobile.models.GfycatJson;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GfycatService {

    @GET("{name}")
    Call<GfycatJson> gfycatData(@Path("name") String name);
}
