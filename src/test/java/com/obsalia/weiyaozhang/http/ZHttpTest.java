package com.obsalia.weiyaozhang.http;

import com.obsalia.weiyaozhang.AppTest;

import org.junit.Test;
import org.xutils.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ZHttpTest extends AppTest {
    private final String[] answer = new String[2];

    private final ZCallback callback = new ZCallback() {
        @Override
        public void onSuccess(String result) {
            answer[0] = result;
        }

        @Override
        public void onError(String msg) {
            answer[1] = msg;
        }
    };

    private void send(HttpMethod method, String url, Map<String, Object> map) {
        ZHttp.getInstance().request(method, url, map, callback);
        waitFor(() -> answer[0] != null || answer[1] != null);
    }

    @Test
    public void successReachesOnSuccessWithTheBody() {
        send(HttpMethod.GET, "/index/getServicePhone", null);
        assertNull(answer[1]);
        assertTrue(answer[0], answer[0].contains("\"err\":0") && answer[0].contains("phone"));
    }

    @Test
    public void nonZeroErrReachesOnErrorWithItsMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", "13800000000");
        map.put("verify_code", "000000");
        send(HttpMethod.POST, APP.LOGIN, map);
        assertNull(answer[0]);
        assertEquals("验证码错误", answer[1]);
    }

    @Test
    public void tokenAndRegionHeadersReachTheServer() {
        server.route("GET", "/test/headers", r -> r.header("token") + "|" + r.header("province-id"));
        DATA.setToken("tok-1");
        DATA.setProvinceId("11");
        send(HttpMethod.GET, "/test/headers", null);
        assertTrue(answer[0], answer[0].contains("tok-1|11"));
    }

    @Test
    public void tokenIsKeptAcrossRestarts() {
        DATA.setToken("tok-2");
        // a new process reads the same preferences file
        assertEquals("tok-2", org.xutils.x.app().getSharedPreferences("data", 0).getString("token", ""));
        assertEquals("", DATA.getPharmacyId());
    }
}
