package com.torsaria.android.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * Calls one REST endpoint of the game server and returns the response body as a string.
 *
 * The addresses written in the code are never contacted: local() swaps the scheme, host and port
 * of every URL for the system property server.base (default http://127.0.0.1:18080), keeping the
 * path and query. Any failure (no connection, timeout, a status other than 2xx) returns null;
 * every caller then fails on the null body inside its own try.
 */
public class RestWebServiceClient {

	public static final String KEY_SERVER_BASE = "server.base";
	public static final String DEFAULT_SERVER_BASE = "http://127.0.0.1:18080";

	private static final int TIMEOUT = 3000;
	private static final String CHARSET = "UTF-8";

	private String serviceUrl;

	public RestWebServiceClient(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	/**
	 * Returns url with everything before its path replaced by server.base. Example:
	 * "http://203.0.113.10:8080/a/b?c" becomes "http://127.0.0.1:18080/a/b?c".
	 */
	public static String local(String url) {
		String base = System.getProperty(KEY_SERVER_BASE);
		if (base == null || base.length() == 0) {
			base = DEFAULT_SERVER_BASE;
		}
		while (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		String rest = url;
		int scheme = rest.indexOf("://");
		if (scheme >= 0) {
			rest = rest.substring(scheme + 3);
		}
		// The authority ends at the first '/', '?' or '#'.
		int end = rest.length();
		for (int i = 0; i < rest.length(); i++) {
			char c = rest.charAt(i);
			if (c == '/' || c == '?' || c == '#') {
				end = i;
				break;
			}
		}
		return base + rest.substring(end);
	}

	/**
	 * GET serviceUrl + methodName with params as a URL-encoded query string.
	 */
	public String webGet(String methodName, Map<String, String> params) {
		HttpURLConnection con = null;
		try {
			String url = local(serviceUrl + methodName);
			String query = encode(params);
			if (query.length() > 0) {
				url += (url.indexOf('?') < 0 ? "?" : "&") + query;
			}
			con = open(url);
			con.setRequestMethod("GET");
			return read(con);
		} catch (IOException e) {
			return null;
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	/**
	 * POST to serviceUrl + methodName with params as an application/x-www-form-urlencoded body.
	 */
	public String webPost(String methodName, List<? extends NameValuePair> params) {
		HttpURLConnection con = null;
		try {
			byte[] body = encode(params).getBytes(CHARSET);
			con = open(local(serviceUrl + methodName));
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
			con.setFixedLengthStreamingMode(body.length);
			OutputStream out = con.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			return read(con);
		} catch (IOException e) {
			return null;
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setConnectTimeout(TIMEOUT);
		con.setReadTimeout(TIMEOUT);
		con.setUseCaches(false);
		return con;
	}

	/**
	 * The body of a 2xx answer, otherwise null.
	 */
	private static String read(HttpURLConnection con) throws IOException {
		int status = con.getResponseCode();
		if (status < 200 || status >= 300) {
			return null;
		}
		InputStream in = con.getInputStream();
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			return buf.toString(CHARSET);
		} finally {
			in.close();
		}
	}

	private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				append(sb, e.getKey(), e.getValue());
			}
		}
		return sb.toString();
	}

	private static String encode(List<? extends NameValuePair> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (NameValuePair p : params) {
				append(sb, p.getName(), p.getValue());
			}
		}
		return sb.toString();
	}

	/**
	 * A null value is sent as an empty one.
	 */
	private static void append(StringBuilder sb, String name, String value) throws UnsupportedEncodingException {
		if (sb.length() > 0) {
			sb.append('&');
		}
		sb.append(URLEncoder.encode(name, CHARSET));
		sb.append('=');
		sb.append(URLEncoder.encode(value == null ? "" : value, CHARSET));
	}
}
