/*
 * Stand-in for the statistics server, which is not part of the library: on this machine, it takes the
 * events that StatisticsManager posts, prints one line for each and answers OK.
 */
package statsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class StatisticsServer {
    /** Each event received, as printed. */
    public final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private final HttpServer server;

    /** Starts the server on the port; 0 takes a free one. */
    public StatisticsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/event", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            for (int b = in.read(); b != -1; b = in.read()) {
                body.write(b);
            }
            String event = URLDecoder.decode(body.toString("UTF-8").replace('&', ' '), "UTF-8");
            System.out.println("statistics server received: " + event);
            received.add(event);
            byte[] answer = "OK".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/event";
    }

    public void stop() {
        server.stop(0);
    }
}
