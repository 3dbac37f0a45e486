/*
 * Supplies subreddit suggestions from the local subreddits table as the user types. The filter
 * calls runQueryOnBackgroundThread with the typed text. That query prefix-matches display names,
 * hides rows at or above the content rating and sorts by visit count. The returned cursor drives
 * newView and bindView, and convertToString gives the chosen row's raw display name back to the
 * text field.
 */
package com.quatevo.integritybytes.mobile.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.quatevo.integritybytes.mobile.App;
import com.quatevo.integritybytes.mobile.AppSettings;
import com.quatevo.integritybytes.mobile.R;
import com.quatevo.integritybytes.mobile.db.DatabaseHelper;
import com.quatevo.integritybytes.mobile.text.AppUtils;

public class SubredditAutoCompleteAdapter extends CursorAdapter {

    /**
     * Guards the lazy opening of the shared database handle, since filtering runs off the main
     * thread.
     */
    private final Object lock = new Object();
    private SQLiteDatabase database;
    private LayoutInflater inflater;

    public SubredditAutoCompleteAdapter(Context context) {
        // Starts with no cursor and without auto-requery; rows arrive only through filtering.
        super(context, null, false);
        inflater = LayoutInflater.from(context);
    }

    private String getDisplayName(Cursor cursor) {
        return AppUtils.fromHtml(cursor.getString(cursor.getColumnIndexOrThrow("display_name"))).toString();
    }

    public String getSubredditName(int position) {
        Cursor cursor = (Cursor) super.getItem(position);
        return getDisplayName(cursor);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView subredditName = (TextView) view.findViewById(R.id.subreddit_title);
        subredditName.setText(getDisplayName(cursor));

        TextView subredditDescription = (TextView) view.findViewById(R.id.subreddit_description);
        subredditDescription.setText(AppUtils.fromHtml(cursor.getString(cursor.getColumnIndexOrThrow("public_description_html"))));
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(R.layout.auto_complete_subreddit, parent, false);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // Null input becomes an empty prefix, whose pattern "%" matches every row.
        String searchString = (constraint == null) ? "" : constraint.toString().toLowerCase();

        Cursor cursor;
        // A filter query provider set by the caller replaces the built-in query entirely.
        if (getFilterQueryProvider() != null) {
            cursor = getFilterQueryProvider().runQuery(searchString);
        } else {
            synchronized (lock) {
                // Opens a handle when none is cached yet or the cached one has since been closed.
                if (database == null || !database.isOpen()) {
                    DatabaseHelper dbinst = DatabaseHelper.getInstance(App.getInstance());
                    database = dbinst.getWritableDatabase();
                }
                // Both sides are lower-cased for a case-insensitive prefix match, so typing "Aw"
                // finds "aww"; with NSFW off the rating is 1, so only rows with over18 below 1
                // appear.
                String query = "SELECT * FROM subreddits WHERE lower(display_name) LIKE ? AND over18 < ? ORDER BY visit_count DESC";
                cursor = database.rawQuery(query, new String[]{searchString + "%", AppSettings.getContentRating() + ""});
            }
        }
        return cursor;
    }
}
