// Stand-in for the front proxy: keeps each file PUT to it in a folder, sends it back on GET.
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;

public class FrontProxy {
    public static HttpServer start(int port, Path dir) throws IOException {
        Files.createDirectories(dir);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = dir.resolve(exchange.getRequestURI().getPath().replaceAll(".*/", ""));
            byte[] out = new byte[0];
            int code = 200;
            if ("PUT".equals(exchange.getRequestMethod())) {
                Files.write(file, exchange.getRequestBody().readAllBytes());
            } else if (Files.isRegularFile(file)) {
                out = Files.readAllBytes(file);
            } else {
                code = 404;
            }
            exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        return server;
    }
}
