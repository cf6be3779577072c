/*
 * Sends one report body by HTTP POST and returns the reply text, going through the carrier WAP
 * proxy when asked. ifAgent fills the shared static PhoneUtils.mProxy from the active network
 * type, and postHttpRequest reads that field when agent is true, so ifAgent has to run before a
 * proxied post. Without that proxy, openConnection() follows the JVM's default proxy settings,
 * which is how the tests reach their local server.
 */
package com.meltavex.wipey.request.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public class HttpUtils {

	/**
	 * Posts content to url and returns the response body. Any failure, an error status among them,
	 * returns "", which RReportManager takes as "not received".
	 */
	public static String postHttpRequest(String content, String url, int connectTimeout, int readTimeout, boolean agent) {
		try {
			URL target = new URL(url);
			// A true agent with no proxy found by ifAgent still connects directly.
			HttpURLConnection conn = (HttpURLConnection) (agent && PhoneUtils.mProxy != null
					? target.openConnection(PhoneUtils.mProxy) : target.openConnection());
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			OutputStream out = conn.getOutputStream();
			// The body is sent as UTF-8 bytes, with no Content-Type header set.
			out.write(content.getBytes("utf-8"));
			out.close();

			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			// Copies 1024 bytes at a time until read returns -1, so a reply of any length is kept
			// whole.
			while ((length = in.read(buffer)) != -1) {
				body.write(buffer, 0, length);
			}
			in.close();
			conn.disconnect();
			return body.toString("utf-8");
		} catch (Exception e) {
			System.out.println("HttpUtils  post " + url + "  " + e);
			return "";
		}
	}

	/**
	 * Says whether the active network is a carrier WAP APN, whose posts go through a proxy. The
	 * proxy, PhoneUtils.mProxy, is taken from the system's default proxy, or is null when it has none.
	 */
	@SuppressWarnings("deprecation")
	public static boolean ifAgent(Context context) {
		String type = DeviceManager.getInstance().getNetWorkType(context);
		boolean wap = "CMWAP".equals(type) || "CUWAP".equals(type) || "3GWAP".equals(type) || "CTWAP".equals(type);
		// Cleared first, so that leaving a WAP network drops a proxy found earlier.
		PhoneUtils.mProxy = null;
		if (wap) {
			String host = android.net.Proxy.getDefaultHost();
			// A WAP APN with no default host still answers true, but posts then go direct because
			// mProxy stays null.
			if (host != null && host.length() > 0) {
				PhoneUtils.mProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, android.net.Proxy.getDefaultPort()));
			}
		}
		return wap;
	}
}
