package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torvidor.utils.FileUtils;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the maker's plugin update server: answers GET /sdkUpdate/pluginUpdate.json with the
 * md5 and path of the given plugin file, and serves the file's bytes at that path.
 * Run: java -cp target/classes updateserver.PluginUpdateServer PORT PLUGIN_FILE
 */
public class PluginUpdateServer {

	static final String PLUGIN_PATH = "/sdkUpdate/sdkplugin.apk";

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("plugin update server on port " + args[0] + " serving " + args[1]);
	}

	public static HttpServer start(int port, final File plugin) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/sdkUpdate/pluginUpdate.json")) {
				String json = "{\"pluginMd5\":\"" + FileUtils.getFileMD5(plugin) + "\",\"pluginPath\":\"" + PLUGIN_PATH + "\"}";
				answer(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
			} else if (path.equals(PLUGIN_PATH)) {
				answer(exchange, 200, Files.readAllBytes(plugin.toPath()));
			} else {
				answer(exchange, 404, new byte[0]);
			}
		});
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws java.io.IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(body);
		}
	}
}
