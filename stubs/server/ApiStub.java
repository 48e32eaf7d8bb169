// Stand-in for the server list (GET /NAME: FOLDER/NAME) and IP location (POST: FOLDER/geo.json) services, on 127.0.0.1
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.regex.*;

public class ApiStub
{
	public static void main(String[] args) throws IOException
	{
		start(Integer.parseInt(args[0]), new File(args[1]));
	}

	public static HttpServer start(int port, File folder) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange ->
		{
			int status = 200;
			byte[] body = {};
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (exchange.getRequestMethod().equals("POST"))
			{
				List<String> geo = Files.readAllLines(new File(folder, "geo.json").toPath());
				StringJoiner answer = new StringJoiner(",", "[", "]");
				Matcher ip = Pattern.compile("\"([^\"]*)\"").matcher(new String(exchange.getRequestBody().readAllBytes()));
				while (ip.find())
				{
					String query = "{\"query\":\"" + ip.group(1) + "\"";
					answer.add(geo.stream().filter(line -> line.startsWith(query)).findFirst().orElse(query + ",\"status\":\"fail\"}"));
				}
				body = answer.toString().getBytes();
			}
			else if (file.isFile()) body = Files.readAllBytes(file.toPath());
			else status = 404;
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
