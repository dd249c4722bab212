// Stand-in for the app's update server (https://updates.example/dmsgforwp/fetch.php), which can't be had here.
// It answers GET /dmsgforwp/fetch.php with {"result":[{"vn":"VERSION"}]}, the latest version name it is given.
// Run alone: java stubs/updates/UpdateServer.java PORT VERSION; a test calls start(0, VERSION) for a free port.
package updates;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UpdateServer {

    public static HttpServer start(int port, String version) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/dmsgforwp/fetch.php", exchange -> {
            byte[] body = ("{\"result\":[{\"vn\":\"" + version + "\"}]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("update server on http://localhost:" + server.getAddress().getPort() + "/dmsgforwp/fetch.php");
    }
}
