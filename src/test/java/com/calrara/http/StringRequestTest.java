/*
 * Feeds a hand-built Volley NetworkResponse to StringRequest.parseNetworkResponse and checks that
 * the UTF-8 body comes back unchanged as the result, even though a Set-Cookie header clears the
 * session cookie with an empty value. The listeners are null because only parsing runs here, with
 * no delivery.
 */
package com.calrara.http;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Reading an answer of the HTTP API. */
@RunWith(RobolectricTestRunner.class)
public class StringRequestTest {

	/** A cookie the server clears (no value) leaves the answer a success. */
	@Test
	public void clearedCookieKeepsTheAnswer() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Set-Cookie", "sessionid=; Path=/");
		headers.put("Content-Type", "application/json; charset=UTF-8");
		StringRequest request = new StringRequest("http://127.0.0.1/", null, null);
		Response<String> response = request.parseNetworkResponse(
				new NetworkResponse(200, "{\"ErrCode\":1}".getBytes(StandardCharsets.UTF_8), headers, false));
		assertEquals("{\"ErrCode\":1}", response.result);
	}
}
