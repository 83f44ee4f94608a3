// Stand-in for the channel API, which can't be had here. Start it from the project's root:
// java stubs/channelapi/ChannelApi.java [port]  (8080 by default; 0 takes a free port)

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ChannelApi {

    public static void main(String[] args) throws IOException {
        Path dir = Paths.get("stubs", "channelapi");
        // Each line of channels.txt is "<channel entry>$<its playlist beside it>".
        Map<String, String> streams = new HashMap<>();
        for (String line : Files.readAllLines(dir.resolve("channels.txt"), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\\$");
            streams.put(fields[0], fields[1]);
        }

        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // GET /channel?channel=<entry> gives {"url": "<its playlist on this server>"}, or 404.
        server.createContext("/", exchange -> {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("User-Agent"));
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            byte[] body = null;
            if (path.equals("/channel") && query != null && query.startsWith("channel=")) {
                String stream = streams.get(URLDecoder.decode(query.substring(8), StandardCharsets.UTF_8));
                if (stream != null) {
                    String host = exchange.getRequestHeaders().getFirst("Host");
                    body = ("{\"url\": \"http://" + host + "/" + stream + "\"}").getBytes(StandardCharsets.UTF_8);
                }
            } else if (streams.containsValue(path.substring(1))) {
                body = Files.readAllBytes(dir.resolve(path.substring(1)));
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        System.out.println("Channel API listening on port " + server.getAddress().getPort());
    }
}
