// Stand-in for the tracker server that com.pelvedex.imotracking talks to: answers the requests
// the library sends (config, single ad, impression, offers, offer action, social action, events,
// images) from its own small data, and records each request it receives ("METHOD /path body").
package tracker;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class TrackerServer {
    private static final Gson GSON = new Gson();
    private static final Pattern OFFER_PATH = Pattern.compile("/offers/([1-9]\\d*)/(\\w+)");

    private final HttpServer server;
    private final String url;
    private final List<String> received = new ArrayList<>();
    private final List<Map<String, Object>> offers = new ArrayList<>();
    private final int[] adIds = {11, 12};
    private final Map<String, Integer> lastAd = new HashMap<>();
    private final Set<String> done = new HashSet<>();
    private int userOffers;

    private TrackerServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        offers.add(offer(1, "app_install", "Install Block Tower", "uri", "market://details?id=com.example.blocktower", "appId", "com.example.blocktower"));
        offers.add(offer(2, "facebook_likes", "Like our page", "fbObjectId", "1000000001", "backgroundData", "{\"objectType\":2}"));
        offers.add(offer(3, "google_plus_ones", "+1 our game", "uri", "https://example.com/game", "appId", null));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 picks a free port). */
    public static TrackerServer start(int port) throws IOException {
        return new TrackerServer(port);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("tracker server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8787).url);
    }

    public String url() {
        return url;
    }

    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    public void stop() {
        server.stop(0);
    }

    private Map<String, Object> offer(int id, String type, String title, String k1, String v1, String k2, String v2) {
        Map<String, Object> offer = new HashMap<>();
        offer.put("id", id);
        offer.put("type", type);
        offer.put("title", title);
        offer.put("guide", "<b>" + title + "</b> to earn coins.");
        offer.put("iconUrl", url + "img/offer" + id + ".png");
        offer.put(k1, v1);
        offer.put(k2, v2);
        return offer;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String user = query == null ? "" : query.replace("userId=", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body));
        Map<?, ?> in = body.isEmpty() ? Map.of() : GSON.fromJson(body, Map.class);
        Matcher m = OFFER_PATH.matcher(path);
        Object answer;
        if (path.startsWith("/img/")) {
            send(exchange, png());
            return;
        } else if (path.equals("/config")) {
            answer = Map.of("interstitialAdPercents", 50, "primaryAds", 2, "consecutiveInterstitialInterval", 1,
                    "adUnitId", "tracker-interstitial", "unityGameId", "tracker-game",
                    "values", Map.of("offerCoins", 50, "rewardedVideoCoins", 50, "rewardedDailyLimit", 20));
        } else if (path.equals("/ad")) {
            int next = (lastAd.getOrDefault(user, -1) + 1) % adIds.length;
            lastAd.put(user, next);
            answer = Map.of("error", 0, "result", Map.of("id", adIds[next], "orientation", next, "imageUrl", url + "img/ad" + adIds[next] + ".png"));
        } else if (path.equals("/impression")) {
            Object adId = in.get("adId");
            answer = adId != null && (adIds[0] == (double) adId || adIds[1] == (double) adId) ? Map.of("error", 0) : result(1, "Unknown ad");
        } else if (path.equals("/events")) {
            answer = Map.of("error", 0);
        } else if (path.equals("/offers")) {
            answer = offers;
        } else if (m.matches() && Integer.parseInt(m.group(1)) <= offers.size()) {
            answer = action(offers.get(Integer.parseInt(m.group(1)) - 1), m.group(2), in);
        } else {
            send(exchange, new byte[0]);
            return;
        }
        send(exchange, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** An offer is taken once per user; a like must be of the offer's object by a Facebook user. */
    private Object action(Map<String, Object> offer, String action, Map<?, ?> in) {
        String key = in.get("userId") + "/" + offer.get("id");
        boolean install = action.equals("action");
        if (!(install ? "app_install" : action).equals(offer.get("type"))) {
            return result(2, "This offer has no such action.");
        }
        if (action.equals("facebook_likes") && (in.get("fbId") == null || !offer.get("fbObjectId").equals(in.get("objectId")))) {
            return result(3, "Please like the offer's page with Facebook.");
        }
        if (!done.add(key)) {
            return result(4, "You have already taken this offer.");
        }
        Map<String, Object> answer = result(0, install ? "Install the app to earn your coins." : "Thanks! Your coins are on the way.");
        if (install) {
            answer.put("result", Map.of("userOfferId", ++userOffers));
        }
        return answer;
    }

    private static Map<String, Object> result(int error, String message) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("error", error);
        answer.put("displayMessage", message);
        return answer;
    }

    private static void send(HttpExchange exchange, byte[] data) throws IOException {
        exchange.sendResponseHeaders(data.length == 0 ? 404 : 200, data.length == 0 ? -1 : data.length);
        exchange.getResponseBody().write(data);
        exchange.close();
    }

    /** A small solid grey PNG, made here. */
    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 32 * 32; i++) {
            image.setRGB(i % 32, i / 32, 0x808080);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
