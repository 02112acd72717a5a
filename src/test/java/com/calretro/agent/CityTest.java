/*
 * Runs AgentBase.getCityInfo against a local HTTP server from IpLocationServer. GetIPLoction
 * answers on its own thread, so the test polls up to 500 times at 20 ms, about 10 seconds, for a
 * result.
 */
package com.calretro.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldevia.zic.AppStart;
import com.calretro.location.GetIPLoction;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import iplocation.IpLocationServer;

@RunWith(RobolectricTestRunner.class)
public class CityTest {

    /** Starts the app with the service pointed at the stand-in on a free loopback port, and asks for the city. */
    private static void getCityInfo(HttpServer server, BooleanSupplier done) throws Exception {
        // SERVICE_URL is a public static field, so setting it before launch redirects every
        // lookup; port 0 let the system choose the port, which is read back here.
        GetIPLoction.SERVICE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/iplocation";
        AppStart.launch();
        // Cleared after launch so that only this call can fill the fields the wait checks.
        AgentBase.mProvinceId = AgentBase.mCity = "";
        AgentBase.getInstance().getCityInfo();
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void getCityInfoSetsProvinceAndCityOfThisDevice() throws Exception {
        HttpServer server = IpLocationServer.start(0);
        try {
            getCityInfo(server, () -> !AgentBase.mCity.isEmpty());
            assertEquals("110000", AgentBase.mProvinceId);
            assertEquals("北京市", AgentBase.mCity);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withTheServiceStoppedProvinceAndCityStayEmpty() throws Exception {
        HttpServer server = IpLocationServer.start(0);
        // The stopped server leaves nothing listening, so the connection fails, and the only sign
        // is the logged "GetIPLoction failed" line that the wait looks for.
        server.stop(0);
        getCityInfo(server, () -> ShadowLog.getLogs().stream().anyMatch(item -> item.msg.startsWith("GetIPLoction failed")));
        assertEquals("", AgentBase.mProvinceId + AgentBase.mCity);
    }
}
