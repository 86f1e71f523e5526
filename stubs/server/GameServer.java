// Replacement of the game's server, which can't be had here: answers YDTool on loopback from
// games.properties. From the project's root: java stubs/server/GameServer.java <port>
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.util.*;

public class GameServer {
    public static void main(String[] args) throws IOException {
        Properties games = new Properties();
        games.load(new FileReader("stubs/server/games.properties"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        for (String path : new String[] {"/checkInvitation", "/miniGameInfo"}) {
            server.createContext(path, exchange -> {
                Properties query = new Properties();
                query.load(new StringReader(String.valueOf(exchange.getRequestURI().getRawQuery()).replace('&', '\n')));
                String code = URLDecoder.decode(query.getProperty("code", ""), "UTF-8");
                boolean invitation = path.equals("/checkInvitation");
                String content = games.getProperty(query.getProperty("appId") + (invitation ? ".invitation." + code : ".miniGameInfo"));
                String reason = !invitation ? "unknown appId" : code.isEmpty() ? "empty code" : "unknown code";
                byte[] json = String.format("{\"statusCode\": %d, \"content\": \"%s\"}", content != null ? 200 : 404,
                        (content != null ? content : reason).replace("\\", "\\\\").replace("\"", "\\\"")).getBytes("UTF-8");
                exchange.sendResponseHeaders(200, json.length);
                exchange.getResponseBody().write(json);
                exchange.close();
            });
        }
        server.start();
    }
}
