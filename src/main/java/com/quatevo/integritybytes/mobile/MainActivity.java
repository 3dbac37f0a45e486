/*
 * Runs the feed screen around the shared PostFeed.INST, which holds the current subreddit and its
 * links. onCreate wires the toolbar, drawer, search field and post list. The activity listens on
 * the bus only between onStart and onStop, and onStart shows any links PostFeed already holds.
 * Each LinkListEvent becomes a list of Posts, one per link, each with the preview that best fits
 * the list's width, and handleLinkList replaces the adapter's rows with a whole list. ItemEvents
 * become toasts. Scrolling to the last row asks PostFeed for more, and search, suggestions and the
 * drawer all open a subreddit through openSubreddit.
 */
package com.quatevo.integritybytes.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.util.Pair;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevo.integritybytes.mobile.adapters.PostListAdapter;
import com.quatevo.integritybytes.mobile.adapters.SubredditAutoCompleteAdapter;
import com.quatevo.integritybytes.mobile.events.EventBus;
import com.quatevo.integritybytes.mobile.events.ItemEvent;
import com.quatevo.integritybytes.mobile.events.LinkListEvent;
import com.quatevo.integritybytes.mobile.events.SettingAction;
import com.quatevo.integritybytes.mobile.models.Post;
import com.quatevo.integritybytes.mobile.models.Subreddit.LinkInfo;
import com.quatevo.integritybytes.mobile.models.SubredditHTTP.RedditImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed: the current subreddit's posts, a search field with subreddit suggestions, and a
 * drawer of favourite and recommended subreddits, Settings and About.
 */
public class MainActivity extends android.support.v7.app.AppCompatActivity
{
    /**
     * Request code for Settings; onActivityResult acts only on a result that carries this code
     * together with RESULT_OK.
     */
    static final int SETTINGS_REQUEST = 1;

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private Toolbar toolbar;
    private AutoCompleteTextView searchField;
    private RecyclerView postList;
    private PostListAdapter postListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(new DrawerArrowDrawable(toolbar.getContext()));
        toolbar.setNavigationOnClickListener(MainActivityClickListener.create(this));

        navigationView = (NavigationView) findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(MainActivityMenuListener.create(this));
        // The drawer is built here and again when it opens and after Settings returns, since
        // favourites and the show-favourites and show-recommendations switches can change in
        // between.
        buildDrawerMenu();

        final SubredditAutoCompleteAdapter suggestions = new SubredditAutoCompleteAdapter(this);
        searchField = (AutoCompleteTextView) findViewById(R.id.searchField);
        searchField.setAdapter(suggestions);
        // Picking a suggestion opens the subreddit named at that position, the same path typed
        // text takes through handleEditorAction.
        searchField.setOnItemClickListener((parent, view, position, id) -> openSubreddit(suggestions.getSubredditName(position)));
        searchField.setOnEditorActionListener(MainActivityEditorActionListener.create(this));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Starts empty; rows arrive only through onLinkListEvent, either from onStart with links
        // PostFeed already holds or from a bus event.
        postListAdapter = new PostListAdapter(this, new ArrayList<Post>());
        postList = (RecyclerView) findViewById(R.id.postList);
        postList.setLayoutManager(layoutManager);
        postList.setAdapter(postListAdapter);
        postList.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                // The footer is the last row: once it shows, the next page is asked for.
                if (postListAdapter.getItemCount() > 0 && layoutManager.findLastVisibleItemPosition() >= postListAdapter.getItemCount() - 1)
                {
                    // This can run on every scroll step while the last row is visible. With 20
                    // rows it fires once position 19 shows; an empty adapter never fires, because
                    // of the count check.
                    PostFeed.INST.fetchMore();
                }
            }
        });
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Registered only while visible, so events posted while stopped are not delivered here;
        // the lines below catch up on what PostFeed already holds.
        EventBus.register(this);
        toolbar.setTitle(PostFeed.INST.getSubreddit());
        List<LinkInfo> posts = PostFeed.INST.getPosts();
        if (posts != null)
        {
            // Calls the bus handler directly, so the rows shown on return are built the same way a
            // new event would build them.
            onLinkListEvent(new LinkListEvent(posts));
        }
    }

    @Override
    protected void onStop()
    {
        // Paired with the register in onStart, so a stopped activity receives no bus events.
        EventBus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of Settings gives RESULT_CANCELED, which leaves the drawer and the list
        // untouched.
        if (requestCode != SETTINGS_REQUEST || resultCode != RESULT_OK)
        {
            return;
        }

        buildDrawerMenu();
        // SettingsChanges holds ordinals into SettingAction.ALL, one per change made in Settings.
        // The drawer above is rebuilt whatever the changes are.
        for (int ordinal : data.getIntegerArrayListExtra("SettingsChanges"))
        {
            SettingAction action = SettingAction.ALL.get(ordinal);
            if (action == SettingAction.BLOCK_NSFW_ON || action == SettingAction.BLOCK_NSFW_OFF)
            {
                // Changing the NSFW block empties the shown rows and calls PostFeed.reset, so that
                // no rows filtered under the old setting stay on screen.
                postListAdapter.setPosts(new ArrayList<Post>());
                PostFeed.INST.reset();
            }
            else if (action == SettingAction.CLEAR_SUBREDDIT_HISTORY)
            {
                // The title is read again from PostFeed, because after history is cleared the
                // toolbar must show the subreddit PostFeed now reports.
                toolbar.setTitle(PostFeed.INST.getSubreddit());
            }
        }
    }

    @com.squareup.otto.Subscribe
    public void onLinkListEvent(LinkListEvent event)
    {
        // Width a row can use: the list's width inside its padding. Before the first layout
        // getWidth is 0, so the screen width is used instead; on a 1080-pixel screen, for example,
        // width becomes 1080.
        int width = postList.getWidth() - postList.getPaddingLeft() - postList.getPaddingRight();
        if (width <= 0)
        {
            width = getResources().getDisplayMetrics().widthPixels;
        }

        // The links are copied before streaming. concatMap keeps the links' order, and toList
        // gathers all the Posts into one list, which is handed on in a single call.
        rx.Observable.from(new ArrayList<>(event.links)).concatMap(LinkInfoMapper.create(width)).toList()
                .subscribe(MainActivityListConsumer.create(this), ThrowableConsumer.getInstance(), StreamCompletedAction.getInstance());
    }

    @com.squareup.otto.Subscribe
    public void onItemEvent(ItemEvent event)
    {
        // Any error other than SUBREDDIT_NOT_FOUND is shown as a network error.
        int message = event.item == FetchError.SUBREDDIT_NOT_FOUND ? R.string.subreddit_not_found : R.string.network_error;
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The given posts replace the earlier rows rather than being added to them, so each list event
     * carries every post so far; in FeedTest the second page starts with the first.
     */
    void handleLinkList(List posts)
    {
        postListAdapter.setPosts(posts);
    }

    boolean handleEditorAction(TextView view, int actionId, KeyEvent keyEvent)
    {
        // A hardware Enter counts once, on key down. keyEvent is null for soft-keyboard actions,
        // which is why it is checked first.
        boolean enter = keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || enter)
        {
            // Trimmed, so " pics " opens pics. A blank query becomes empty text, and openSubreddit
            // turns PostFeed's rejection of it into the empty-search toast.
            openSubreddit(view.getText().toString().trim());
            // Returning true consumes the action, so the editor's default handling does not run as
            // well.
            return true;
        }
        return false;
    }

    private void openSubreddit(String subreddit)
    {
        try
        {
            // PostFeed rejects a name by throwing IllegalArgumentException. Apart from the toast,
            // the screen is then left as it was.
            PostFeed.INST.setSubreddit(subreddit);
        }
        catch (IllegalArgumentException e)
        {
            Toast.makeText(this, R.string.empty_search, Toast.LENGTH_SHORT).show();
            return;
        }
        // These steps run only after PostFeed accepts the name: the search box is cleared, the
        // drawer closes, the title changes and the old rows are dropped until the new subreddit's
        // links arrive by event.
        searchField.setText("");
        searchField.dismissDropDown();
        drawerLayout.closeDrawers();
        toolbar.setTitle(subreddit);
        postListAdapter.setPosts(new ArrayList<Post>());
    }

    private void buildDrawerMenu()
    {
        Menu menu = navigationView.getMenu();
        // Cleared first, so a rebuild does not add the entries a second time.
        menu.clear();
        if (AppSettings.isShowFavorites())
        {
            Menu favorites = menu.addSubMenu(R.string.favorites);
            for (Pair<Integer, String> pair : SubredditManager.INST.getTopSubreddits())
            {
                // The entry's title is the subreddit name that handleMenuItemSelected opens. Its
                // item id is pair.first.
                favorites.add(Menu.NONE, pair.first, Menu.NONE, pair.second);
            }
        }
        if (AppSettings.isShowRecommendations())
        {
            Menu recommended = menu.addSubMenu(R.string.recommended);
            for (Pair<Integer, String> pair : SubredditManager.INST.getDefaultSubreddits())
            {
                recommended.add(Menu.NONE, pair.first, Menu.NONE, pair.second);
            }
        }
        // Settings and About always come last, after whichever optional sections are shown.
        menu.add(Menu.NONE, R.id.settings, Menu.NONE, R.string.settings);
        menu.add(Menu.NONE, R.id.about, Menu.NONE, R.string.about);
    }

    static void handleViewClick(MainActivity activity, View view)
    {
        // The toolbar's navigation button: the drawer opens with current favourites.
        activity.buildDrawerMenu();
        activity.drawerLayout.openDrawer(GravityCompat.START);
    }

    static boolean handleMenuItemSelected(MainActivity activity, MenuItem menuItem)
    {
        if (menuItem.getItemId() == R.id.settings)
        {
            // Started for a result, so that onActivityResult can apply the changes under
            // SETTINGS_REQUEST.
            activity.startActivityForResult(new Intent(activity, SettingsActivity.class), SETTINGS_REQUEST);
        }
        else if (menuItem.getItemId() == R.id.about)
        {
            activity.startActivity(new Intent(activity, AboutActivity.class));
        }
        else
        {
            // Any other item is a favourite or recommended entry, whose title is the subreddit's
            // name.
            activity.openSubreddit(menuItem.getTitle().toString());
        }
        // The drawer closes for every choice, and returning true marks the item as handled.
        activity.drawerLayout.closeDrawers();
        return true;
    }

    /**
     * Maps a link to its post, with the preview resolution that fits the given width.
     */
    static rx.Observable<Post> mapLinkInfo(int width, LinkInfo info)
    {
        // Folds the link's preview resolutions down to one image with compareImages, then wraps
        // that image and the link in a Post.
        return rx.Observable.from(info.images.resolutions).reduce(RedditImageComparator.create(width)).map(LinkInfoImageMapper.create(info));
    }

    /**
     * Keeps the smaller of two images that are at least the given width wide, else the wider one.
     */
    static RedditImage compareImages(int width, RedditImage image, RedditImage other)
    {
        // Used as a pairwise reduce, so across a whole list it keeps the narrowest image at least
        // width wide, or the widest image if none is. For width 500 and images 320, 640 and 960 it
        // keeps 640; for 108, 216 and 320 it keeps 320.
        boolean fits = image.width >= width;
        boolean otherFits = other.width >= width;
        if (fits && otherFits)
        {
            // Both are wide enough, so the narrower one wins; on equal widths the first is kept.
            return image.width <= other.width ? image : other;
        }
        if (fits != otherFits)
        {
            // Only one is wide enough, so it wins however wide the other one is.
            return fits ? image : other;
        }
        // Neither is wide enough, so the wider one comes closest; on equal widths the first is
        // kept.
        return image.width >= other.width ? image : other;
    }

    static Post mapLinkImage(LinkInfo info, RedditImage image)
    {
        return new Post(info, image);
    }

    static void handleStreamError(Throwable throwable)
    {
        // The error is only logged: the rows already shown stay, and no toast appears.
        Log.e("CRR", "post stream failed", throwable);
    }

    static void handleStreamCompleted()
    {
        Log.d("CRR", "post stream completed");
    }
}
