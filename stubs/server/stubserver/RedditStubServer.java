// Stand-in for reddit.com and gfycat.com, which can't be reached here: a small HTTP server on
// loopback that holds a listing per subreddit and serves it as reddit's listing JSON, paged by
// limit and after; answers a redirect for a subreddit it does not hold, as reddit does; answers
// gfycat's cajax/get/{name} lookup; and draws the preview and source pictures its listings name.
// Run: java -cp target/test-classes stubserver.RedditStubServer [port]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class RedditStubServer
{
    /** The subreddits held, each with a listing of POSTS links (and one repeated). */
    static final String[] SUBREDDITS = {"pics", "aww", "EarthPorn", "FoodPorn", "spaceporn", "images", "wallpapers", "gifs", "awwducational", "nsfw_pics"};
    static final int POSTS = 60;
    static final int[] WIDTHS = {108, 216, 320, 640, 960};

    private static RedditStubServer shared;

    private final Map<String, List<String[]>> listings = new HashMap<>();
    private final Map<String, String> gfycats = new HashMap<>();
    private final int port;
    private HttpServer server;

    public static void main(String[] args) throws IOException
    {
        RedditStubServer stub = new RedditStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("reddit stand-in at " + stub.baseUrl());
    }

    /**
     * One server for the whole test run, with the app's base-address settings pointed at it.
     */
    public static synchronized RedditStubServer shared() throws IOException
    {
        if (shared == null)
        {
            shared = new RedditStubServer(0);
            System.setProperty("reddit.base.url", shared.baseUrl());
            System.setProperty("gfycat.base.url", shared.baseUrl() + "/cajax/get/");
        }
        return shared;
    }

    public RedditStubServer(int port) throws IOException
    {
        start(port);
        this.port = server.getAddress().getPort();
        for (String subreddit : SUBREDDITS)
        {
            List<String[]> links = new ArrayList<>();
            for (int i = 0; i < POSTS; i++)
            {
                links.add(link(subreddit, i));
                if (i == 6)
                {
                    links.add(link(subreddit, i)); // a repost: the same link twice in the listing
                }
            }
            listings.put(subreddit.toLowerCase(), links);
        }
    }

    public String baseUrl()
    {
        return "http://127.0.0.1:" + port;
    }

    /** Stops answering; {@link #restart()} answers again on the same port. */
    public void stop()
    {
        server.stop(0);
    }

    public void restart() throws IOException
    {
        start(port);
    }

    private void start(int onPort) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), onPort), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** A link as {name, JSON}; its kind follows its place in the listing. */
    private String[] link(String subreddit, int i)
    {
        String id = subreddit.toLowerCase() + i;
        String img = baseUrl() + "/img/" + id + "/";
        String title = "Picture " + (i + 1) + " of r/" + subreddit;
        boolean self = i == 0;
        boolean nsfw = i == 1 || subreddit.startsWith("nsfw");
        boolean preview = !self && i != 2;
        String domain = "i.stub.example";
        String url = img + "1200x900.png";
        if (self)
        {
            domain = "self." + subreddit;
            url = baseUrl() + "/r/" + subreddit + "/comments/" + id + "/";
            title = "A text post in r/" + subreddit;
        }
        else if (i == 2)
        {
            domain = "news.example";
            url = "http://news.example/story" + i;
            title = "A story with no picture";
        }
        else if (i == 3)
        {
            domain = "gfycat.com";
            url = "https://gfycat.com/Gfy" + id;
            title = "A gfycat clip";
            gfycats.put("Gfy" + id, img + "480x360.gif");
        }
        else if (i == 4)
        {
            url = img + "480x360.gif";
            title = "An animated GIF";
        }
        else if (nsfw)
        {
            title = "An NSFW picture";
        }

        StringBuilder json = new StringBuilder("{\"kind\":\"t3\",\"data\":{");
        json.append("\"id\":\"").append(id).append("\",\"name\":\"t3_").append(id).append("\",\"title\":\"").append(title);
        json.append("\",\"domain\":\"").append(domain).append("\",\"url\":\"").append(url);
        json.append("\",\"permalink\":\"/r/").append(subreddit).append("/comments/").append(id).append("/picture_").append(i + 1).append("/\"");
        json.append(",\"is_self\":").append(self).append(",\"over_18\":").append(nsfw);
        if (preview)
        {
            json.append(",\"preview\":{\"images\":[{\"source\":").append(image(img, 1200)).append(",\"resolutions\":[");
            for (int w = 0; w < WIDTHS.length; w++)
            {
                json.append(w > 0 ? "," : "").append(image(img, WIDTHS[w]));
            }
            json.append("]}]}");
        }
        return new String[]{"t3_" + id, json.append("}}").toString()};
    }

    private static String image(String img, int width)
    {
        int height = width * 3 / 4;
        return "{\"url\":\"" + img + width + "x" + height + ".png\",\"width\":" + width + ",\"height\":" + height + "}";
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&"))
        {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }

        if (path.length == 4 && path[1].equals("r") && path[3].endsWith(".json"))
        {
            List<String[]> links = listings.get(path[2].toLowerCase());
            if (links == null)
            {
                exchange.getResponseHeaders().add("Location", "/subreddits/search.json?q=" + path[2]);
                send(exchange, 302, "text/plain", new byte[0]);
                return;
            }
            send(exchange, 200, "application/json", page(links, query).getBytes(StandardCharsets.UTF_8));
        }
        else if (path.length == 4 && path[1].equals("cajax") && path[2].equals("get") && gfycats.containsKey(path[3]))
        {
            String gif = gfycats.get(path[3]);
            // gfycat's gfyItem carries many more fields, such as sizes and a webm URL; this
            // answers only the name, GIF URL and MP4 URL.
            String json = "{\"gfyItem\":{\"gfyName\":\"" + path[3] + "\",\"gifUrl\":\"" + gif + "\",\"mp4Url\":\"" + gif.replace(".gif", ".mp4") + "\"}}";
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        }
        else if (path.length == 4 && path[1].equals("img") && path[3].matches("\\d+x\\d+\\.(png|gif)"))
        {
            String[] size = path[3].split("[x.]");
            send(exchange, 200, "image/" + size[2], draw(path[2], Integer.parseInt(size[0]), Integer.parseInt(size[1]), size[2]));
        }
        else
        {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The links after the one named by "after" (from the start without it), at most "limit". */
    private static String page(List<String[]> links, Map<String, String> query)
    {
        // Reddit caps limit at 100; here any number is taken, with no upper bound.
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 25;
        int start = 0;
        if (query.containsKey("after"))
        {
            start = links.size();
            for (int i = 0; i < links.size(); i++)
            {
                if (links.get(i)[0].equals(query.get("after")))
                {
                    start = i + 1;
                }
            }
        }
        int end = Math.min(links.size(), start + limit);
        StringBuilder children = new StringBuilder();
        for (int i = start; i < end; i++)
        {
            children.append(i > start ? "," : "").append(links.get(i)[1]);
        }
        String after = end < links.size() && end > start ? "\"" + links.get(end - 1)[0] + "\"" : "null";
        // Reddit's listing data also carries before, dist and modhash; this answers only after and
        // children.
        return "{\"kind\":\"Listing\",\"data\":{\"after\":" + after + ",\"children\":[" + children + "]}}";
    }

    /** A picture of one colour, chosen from the link's id. */
    private static byte[] draw(String id, int width, int height, String format) throws IOException
    {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException
    {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }
}
