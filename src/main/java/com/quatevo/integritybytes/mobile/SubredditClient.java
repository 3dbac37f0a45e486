/*
 * Fetches one page of subreddit links and posts the outcome as a SubredditEvent. fetchSubreddit
 * builds an Rx chain: the Retrofit call runs on the io scheduler and the response is split into
 * links. Links that cannot be shown are dropped, and the rest become LinkInfo objects whose gfycat
 * URLs are resolved by a second synchronous request. Results are collected on the main thread. On
 * completion the page is posted with its last link's name as the cursor for the next page; on any
 * error a FetchError is posted instead.
 */
package com.quatevo.integritybytes.mobile;

import android.util.Log;

import com.quatevo.integritybytes.mobile.events.SubredditEvent;
import com.quatevo.integritybytes.mobile.models.GfycatJson;
import com.quatevo.integritybytes.mobile.models.SortType;
import com.quatevo.integritybytes.mobile.models.Subreddit;
import com.quatevo.integritybytes.mobile.models.SubredditHTTP;
import com.quatevo.integritybytes.mobile.text.AppUtils;
import com.quatevo.integritybytes.mobile.webservices.GfycatService;
import com.quatevo.integritybytes.mobile.webservices.SubredditService;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SubredditClient
{
    private static Retrofit redditRetrofit;
    private static Retrofit gfycatRetrofit;

    static
    {
        // Redirects are not followed, so a redirect reaches toSubredditHttp as a non-200 code and
        // is reported as a missing subreddit. Both Retrofit instances share this client.
        OkHttpClient client = new OkHttpClient().newBuilder().followRedirects(false).followSslRedirects(false).build();
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        // Each base URL can be replaced through a system property; the default is used when the
        // property is unset.
        redditRetrofit = new Retrofit.Builder().baseUrl(System.getProperty("reddit.base.url", "https://www.reddit.com")).client(client).addConverterFactory(converterFactory).build();
        gfycatRetrofit = new Retrofit.Builder().baseUrl(System.getProperty("gfycat.base.url", "https://gfycat.com/cajax/get/")).client(client).addConverterFactory(converterFactory).build();
    }

    /**
     * Fetches the links of a subreddit and posts them, with the name of the last link, in a SubredditEvent
     *
     * @param subreddit The subreddit to fetch
     * @param sortType  The sort type of the query from reddit
     * @param limit     The number of items to retrieve
     * @param after     Name of the link to continue after
     */
    public static void fetchSubreddit(final String subreddit, final SortType sortType, final Integer limit, final String after)
    {
        SubredditService subredditService = redditRetrofit.create(SubredditService.class);
        Call<SubredditHTTP> subredditJsonCall = subredditService.posts(subreddit, sortType.toString(), limit, after);
        Log.d("CRR", "fetch subreddit: " + subreddit + ", sortType: " + sortType + ", count: " + limit + ", after: " + after);

        // Created for each fetch and touched only on the main thread, by addToList and
        // deliverPage, after observeOn.
        final ArrayList<Subreddit.LinkInfo> linkList = new ArrayList<>();

        // If an error occurs partway through, onCompleted is not called, so links already
        // collected are dropped and only the error event is posted. A page may hold fewer than
        // limit links, because filter removes some.
        rx.Observable.just(subredditJsonCall).subscribeOn(rx.schedulers.Schedulers.io()).map(CallResponseMapper.getInstance()).flatMap(new rx.functions.Func1()
        {
            @Override public Object call(final Object subreddit)
            {
                return toLinkObservable((SubredditHTTP) subreddit);
            }
        }).filter(new rx.functions.Func1()
        {
            @Override public Object call(final Object link)
            {
                return SubredditClient.isDisplayableLink((SubredditHTTP.RedditLink) link);
            }
        }).map(new rx.functions.Func1()
        {
            @Override public Object call(final Object link)
            {
                return SubredditClient.toLinkInfo((SubredditHTTP.RedditLink) link);
            }
        }).map(new rx.functions.Func1()
        {
            @Override public Object call(final Object info)
            {
                return SubredditClient.resolveGfycatUrl((Subreddit.LinkInfo) info);
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1()
        {
            @Override public void call(final Object info)
            {
                SubredditClient.addToList(linkList, (Subreddit.LinkInfo) info);
            }
        }, new rx.functions.Action1()
        {
            @Override public void call(final Object throwable)
            {
                SubredditClient.handleError((Throwable) throwable);
            }
        }, new rx.functions.Action0()
        {
            @Override public void call()
            {
                SubredditClient.deliverPage(linkList);
            }
        });
    }

    static Subreddit.LinkInfo resolveGfycatUrl(Subreddit.LinkInfo linkInfo)
    {
        if (linkInfo.url.contains("gfycat"))
        {
            GfycatService gfycatService = gfycatRetrofit.create(GfycatService.class);
            // The last path segment is used as the gfycat id. split drops trailing empty strings,
            // so a URL ending in a slash still yields the segment before it.
            String[] urlParts = linkInfo.url.split("/");
            Call<GfycatJson> gfycatDataCall = gfycatService.gfycatData(urlParts[urlParts.length - 1]);

            //already off the main thread here, so the request is executed synchronously
            try
            {
                // Only IOException is caught below; any other exception thrown here reaches the
                // stream's error handler and fails the whole page.
                GfycatJson gfycatResolved = gfycatDataCall.execute().body();
                String bestGfyUrl = gfycatResolved.gfyItem.getBestUrl();
                // A null best URL keeps the link's original URL.
                if (bestGfyUrl != null)
                {
                    linkInfo.url = bestGfyUrl;
                }
            }
            catch (IOException e)
            {
                //there was an error retrieving the data, do not reassign the URL
                Log.d("CRR", e.toString());
            }
        }

        return linkInfo;
    }

    static SubredditHTTP executeSubredditCall(Call call)
    {
        return toSubredditHttp(call);
    }

    private static SubredditHTTP toSubredditHttp(Call call)
    {
        try
        {
            Response<SubredditHTTP> response = call.execute();
            // Any status other than 200 counts as a missing subreddit, not only 404. Both
            // exceptions here are unchecked, so they pass through the Rx map to the error
            // callback.
            if (response.raw().code() != HttpURLConnection.HTTP_OK)
            {
                throw new SubredditNotFoundException();
            }

            return response.body();
        }
        catch (IOException e)
        {
            throw new NetworkException();
        }
    }

    static rx.Observable toLinkObservable(SubredditHTTP subreddit)
    {
        // Each child link becomes a separate emission, so one response fans out into many items
        // downstream.
        return rx.Observable.from(subreddit.listing.children);
    }

    static void handleError(Throwable throwable)
    {
        Log.d("CRR", "onError: " + throwable.toString());
        // A missing subreddit has its own event; any other error, such as a failed parse, is a
        // network error, so the feed stops waiting for the page.
        if (throwable instanceof SubredditNotFoundException)
        {
            SubredditEvent.post(FetchError.SUBREDDIT_NOT_FOUND);
        }
        else
        {
            SubredditEvent.post(FetchError.NETWORK_ERROR);
        }
    }

    static void deliverPage(ArrayList<Subreddit.LinkInfo> list)
    {
        // An empty page posts a null cursor. The cursor is the last displayable link, so hidden
        // links after it are fetched again with the next page and filtered again.
        String after = null;
        if (list.size() > 0)
        {
            after = list.get(list.size() - 1).name;
        }
        SubredditEvent.post(list, after);
    }

    static void addToList(ArrayList<Subreddit.LinkInfo> linkList, Subreddit.LinkInfo linkInfo)
    {
        linkList.add(linkInfo);
    }

    static Boolean isDisplayableLink(SubredditHTTP.RedditLink link)
    {
        return isDisplayable(link);
    }

    static boolean isDisplayable(SubredditHTTP.RedditLink link)
    {
        boolean isSelfPost = link.submission.isSelfPost;
        // The NSFW setting is read for each link as it passes, so a change during a fetch can
        // affect only part of a page.
        boolean isBlockedNsfw = (link.submission.nsfw && !AppSettings.isAllowNsfw());
        // A link is kept only if it is not a self post, is not blocked as NSFW, and its first
        // preview image has at least one resolution. toLinkInfo relies on this for a non-empty
        // preview.
        return !isSelfPost && !isBlockedNsfw && link.submission.preview != null && link.submission.preview.images != null && link.submission.preview.images.size() > 0 && link.submission.preview.images.get(0).resolutions.size() > 0;
    }

    static Subreddit.LinkInfo toLinkInfo(SubredditHTTP.RedditLink link)
    {
        SubredditHTTP.Submission s = link.submission;
        SubredditHTTP.RedditImages images = null;

        // In this pipeline isDisplayable has already guaranteed a non-empty preview, so this
        // branch is always taken here.
        if (s.preview != null && s.preview.images.size() > 0)
        {
            images = s.preview.images.get(0);
            // URLs are rewritten in place on the parsed response objects through
            // AppUtils.fromHtml, so the LinkInfo holds those changed image objects.
            images.source.url = AppUtils.fromHtml(images.source.url).toString();
            for (SubredditHTTP.RedditImage ri : images.resolutions)
            {
                ri.url = AppUtils.fromHtml(ri.url).toString();
            }
        }

        // The argument order must match the LinkInfo constructor: domain, title, name, images,
        // permalink, id, url.
        return new Subreddit.LinkInfo(s.domain, s.title, s.name, images, s.permalink, s.id, s.url);
    }
}
