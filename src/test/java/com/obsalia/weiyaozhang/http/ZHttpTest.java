/*
 * Tests the shared HTTP client against the test server through `request`. An answer with err 0
 * comes back as its body, and a non-zero err comes back as "error: " plus the server's message.
 * The token and province id set in `DATA` are sent as the token and province-id headers. The token
 * is also stored in the "data" shared preferences so it outlasts the process.
 */
package com.obsalia.weiyaozhang.http;

import com.obsalia.weiyaozhang.AppTest;

import org.junit.Test;
import org.xutils.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ZHttpTest extends AppTest {
    @Test
    public void successReachesOnSuccessWithTheBody() {
        // A GET with no parameters is passed null for its map.
        String answer = request(HttpMethod.GET, "/index/getServicePhone", null);
        assertTrue(answer, answer.contains("\"err\":0") && answer.contains("phone"));
    }

    @Test
    public void nonZeroErrReachesOnErrorWithItsMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", "13800000000");
        map.put("verify_code", "000000");
        // The server refuses this code, so the error path's text is returned instead of a body.
        assertEquals("error: 验证码错误", request(HttpMethod.POST, APP.LOGIN, map));
    }

    @Test
    public void tokenAndRegionHeadersReachTheServer() {
        // The route echoes the two headers joined by '|', so the body shows what the server
        // received.
        server.route("GET", "/test/headers", r -> r.header("token") + "|" + r.header("province-id"));
        DATA.setToken("tok-1");
        DATA.setProvinceId("11");
        String answer = request(HttpMethod.GET, "/test/headers", null);
        assertTrue(answer, answer.contains("tok-1|11"));
    }

    @Test
    public void tokenIsKeptAcrossRestarts() {
        DATA.setToken("tok-2");
        // a new process reads the same preferences file
        assertEquals("tok-2", org.xutils.x.app().getSharedPreferences("data", 0).getString("token", ""));
        // A field that was never set reads back as an empty string, not null.
        assertEquals("", DATA.getPharmacyId());
    }
}
