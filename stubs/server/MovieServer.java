// Stand-in for the app's server (not part of the plug-in): serves GET getNextMovie?from_type=&page=
// from a data file of videos, in pages of 6, on 127.0.0.1 only.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class MovieServer {
    // ApiHelper.baseUrl points at this port by default
    public static final int PORT = 18080;
    static final int PAGE_SIZE = 6;

    /** args: [port] [data file]; defaults 18080 and stubs/server/movies.json. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        String file = args.length > 1 ? args[1] : "stubs/server/movies.json";
        HttpServer server = start(port, file);
        System.out.println("MovieServer: http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + file);
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns it. */
    public static HttpServer start(int port, String file) throws IOException {
        final JSONArray videos = JSON.parseArray(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/getNextMovie", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JSONObject body = new JSONObject();
                int status = 200;
                try {
                    Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                    int fromType = Integer.parseInt(q.get("from_type"));
                    int page = Integer.parseInt(q.get("page"));
                    // the videos of this type, page by page from page 1; past the end an empty list
                    JSONArray data = new JSONArray();
                    int seen = 0;
                    for (int i = 0; i < videos.size(); i++) {
                        JSONObject v = videos.getJSONObject(i);
                        if (v.getIntValue("FromType") == fromType) {
                            if (seen >= (page - 1) * PAGE_SIZE && seen < page * PAGE_SIZE) {
                                data.add(v);
                            }
                            seen++;
                        }
                    }
                    body.put("code", 200);
                    body.put("data", data);
                    body.put("msg", "ok");
                } catch (RuntimeException e) {
                    status = 400;
                    body.put("code", 400);
                    body.put("msg", "from_type and page must be numbers");
                }
                byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(status, bytes.length);
                OutputStream out = ex.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        return server;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return q;
    }
}
