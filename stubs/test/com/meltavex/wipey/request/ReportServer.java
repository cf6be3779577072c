/*
 * Each path has its own context. A non-POST gets 405 and any other path routed there gets 404, and
 * neither is recorded. Port 0 takes a free port, and the acknowledgement counts the reports so
 * far.
 */
package com.meltavex.wipey.request;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the report server behind PayPlatforms' URLs, which can't be had here. It listens on
 * 127.0.0.1 only, takes the reports' POSTs to /tlog/gamestart, /tlog/paid and /tlog/gameexit,
 * records each one (path and body: printed, and kept in reports) and answers with a non-empty
 * acknowledgement. Runs point the JVM's http.proxyHost and http.proxyPort at it, so the library's
 * URLs stay as they are. Start it with: java stubs/test/com/meltavex/wipey/request/ReportServer.java PORT
 */
public class ReportServer {
	/** Each received report as {path, body}, in the order received. */
	public final List<String[]> reports = Collections.synchronizedList(new ArrayList<String[]>());
	private final HttpServer server;

	public ReportServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		for (String path : new String[] { "/tlog/gamestart", "/tlog/paid", "/tlog/gameexit" }) {
			server.createContext(path, exchange -> {
				if (!"POST".equals(exchange.getRequestMethod()) || !path.equals(exchange.getRequestURI().getPath())) {
					exchange.sendResponseHeaders(exchange.getRequestMethod().equals("POST") ? 404 : 405, -1);
					exchange.close();
					return;
				}
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				reports.add(new String[] { path, body });
				System.out.println("ReportServer " + path + " " + body);
				byte[] ack = ("{\"result\":\"ok\",\"report\":" + reports.size() + "}").getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, ack.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(ack);
				}
			});
		}
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		ReportServer server = new ReportServer(Integer.parseInt(args[0]));
		System.out.println("ReportServer listening on 127.0.0.1:" + server.getPort());
	}
}
