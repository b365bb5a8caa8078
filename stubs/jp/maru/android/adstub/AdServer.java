// Stand-in for the ad servers the three ad libraries call (http://ads.example/..., d.promo-net.example,
// the image and link URLs they hand out, AdRotator.providerUrl): one local HTTP server on the loopback
// address, port 80, answering each path with what its caller gave it, and recording every request.
// The host names reach it through the hosts file given to the JVM (-Djdk.net.hosts.file).
package jp.maru.android.adstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;

public final class AdServer implements AutoCloseable {
  /** One request as the server saw it. */
  public static final class Request {
    public final String host, path, query, cookie;

    Request(HttpExchange ex) {
      host = ex.getRequestHeaders().getFirst("Host");
      path = ex.getRequestURI().getPath();
      query = ex.getRequestURI().getRawQuery();
      cookie = ex.getRequestHeaders().getFirst("Cookie");
    }

    @Override
    public String toString() {
      return host + path + (query == null ? "" : "?" + query) + (cookie == null ? "" : " [Cookie: " + cookie + "]");
    }
  }

  private static final class Answer {
    final int status;
    final byte[] body;
    final String[] headers;

    Answer(int status, byte[] body, String[] headers) {
      this.status = status;
      this.body = body;
      this.headers = headers;
    }
  }

  private final HttpServer server;
  private final Map<String, Answer> answers = new ConcurrentHashMap<>();
  /** The requests received, in order. */
  public final List<Request> requests = new CopyOnWriteArrayList<>();

  private AdServer() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  /** Starts a server; close it when done. */
  public static AdServer start() throws IOException {
    return new AdServer();
  }

  /** Answers the path (any query) with status 200 and the text. */
  public AdServer answer(String path, String text) {
    return answer(path, 200, text.getBytes(StandardCharsets.UTF_8));
  }

  /** Answers the path (any query) with the status, body and headers ("Name: value"). */
  public AdServer answer(String path, int status, byte[] body, String... headers) {
    answers.put(path, new Answer(status, body, headers));
    return this;
  }

  /** The requests made to the path. */
  public List<Request> requests(String path) {
    List<Request> found = new CopyOnWriteArrayList<>();
    for (Request r : requests) if (r.path.equals(path)) found.add(r);
    return found;
  }

  /** A PNG image of one colour, for image paths. */
  public static byte[] png(int width, int height, int rgb) {
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      ImageIO.write(image, "png", out);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return out.toByteArray();
  }

  private void handle(HttpExchange ex) throws IOException {
    requests.add(new Request(ex));
    Answer a = answers.getOrDefault(ex.getRequestURI().getPath(), new Answer(404, new byte[0], new String[0]));
    for (String h : a.headers) {
      int colon = h.indexOf(':');
      ex.getResponseHeaders().add(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
    }
    ex.sendResponseHeaders(a.status, a.body.length == 0 ? -1 : a.body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(a.body);
    }
  }

  @Override
  public void close() {
    server.stop(0);
  }
}
