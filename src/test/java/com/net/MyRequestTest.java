/*
 * Runs MyRequest on the calling thread against a local HttpServer that echoes method, query and
 * body. It shows that GET sends its parameters in the query and POST sends them in the body, that
 * the reply reaches HttpNotify with the request's id, and that a 404 gives no notification.
 */
package com.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MyRequestTest {

	@Test
	public void getAndPostHandBodyToNotifyAndErrorStatusGivesNone() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String body = exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), "utf-8");
			// Only /missing answers 404; body.length() serves as the byte count because the echo
			// is ASCII here.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length());
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body.getBytes("utf-8"));
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		List<String> heard = new ArrayList<String>();
		HttpNotify notify = (id, result) -> heard.add(id + ":" + result);
		try {
			new MyRequest(notify, 1, base + "/echo", "a=1", MyRequest.GET).run();
			new MyRequest(notify, 2, base + "/echo", "b=2", MyRequest.POST).run();
			new MyRequest(notify, 3, base + "/missing", "c=3", MyRequest.GET).run();
		} finally {
			server.stop(0);
		}
		// Each result ends with a newline the server never sent; the GET's body is empty and the
		// POST's query is null.
		assertEquals(Arrays.asList("1:GET a=1 \n", "2:POST null b=2\n"), heard);
	}
}
