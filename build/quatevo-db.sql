-- The subreddit table that the app ships in src/main/assets/databases/quatevo.db (SQLiteAssetHelper
-- copies it on first use). Remake the file with: sqlite3 src/main/assets/databases/quatevo.db < build/quatevo-db.sql
PRAGMA user_version = 2;
CREATE TABLE subreddits (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    display_name TEXT NOT NULL,
    public_description_html TEXT,
    over18 INTEGER NOT NULL DEFAULT 0,
    visit_count INTEGER NOT NULL DEFAULT 0
);
INSERT INTO subreddits (display_name, public_description_html, over18) VALUES
    ('pics', '<p>A place for pictures and photographs.</p>', 0),
    ('aww', '<p>Things that make you go AWW: puppies, bunnies, babies and so on.</p>', 0),
    ('EarthPorn', '<p>Pictures of natural landscapes.</p>', 0),
    ('FoodPorn', '<p>Pictures of delicious food.</p>', 0),
    ('spaceporn', '<p>Pictures of space and astronomy.</p>', 0),
    ('images', '<p>Pictures of all kinds.</p>', 0),
    ('wallpapers', '<p>Desktop and phone wallpapers.</p>', 0),
    ('gifs', '<p>Animated pictures.</p>', 0),
    ('awwducational', '<p>Educational facts about animals.</p>', 0),
    ('nsfw_pics', '<p>Pictures marked over 18.</p>', 1);
