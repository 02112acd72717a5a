/*
 * Checks pay requests by the Statistics lines they leave in the log, and checks the pay point
 * asset by parsing it with AssetReader.
 */
package com.calretro.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.beldevia.natives.MTPayData;
import com.beldevia.zic.AppStart;
import com.calretro.config.AssetReader;
import com.calretro.log.LogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Test
    public void statisticsRecordAccountSessionAndChargeRequestsWithNewOrderIds() throws Exception {
        // Launching, pausing and resuming gives the onAccount line and three session lines before
        // any charge.
        AppStart.launch().pause().resume();
        AgentBase.getInstance().requestPay(1);
        String first = AgentBase.mPayData.getPay_order_id();
        AgentBase.getInstance().requestPay(1);
        String second = AgentBase.mPayData.getPay_order_id();
        AgentBase.getInstance().requestPay(3);
        assertNotEquals(first, second);

        List<String> events = ShadowLog.getLogsForTag(LogUtils.TAG).stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("Statistics ")).collect(Collectors.toList());
        // Seven lines: onAccount, resume, pause, resume, then one onChargeRequest for each
        // requestPay.
        assertEquals(7, events.size());
        // A UUID string has 36 characters of hex digits and dashes.
        assertTrue(events.get(0), events.get(0).matches("Statistics onAccount account=[-0-9a-f]{36}"));
        // The item joins the good name and the good id with a dash, as in 金币礼包-1001.
        assertEquals(List.of("Statistics onResume com.beldevia.zic.MainActivity", "Statistics onPause com.beldevia.zic.MainActivity",
                "Statistics onResume com.beldevia.zic.MainActivity", "Statistics onChargeRequest orderId=" + first
                        + " item=金币礼包-1001 amount=6.0 currency=CNY virtualCurrency=60.0 payType=hykb"), events.subList(1, 5));
        assertTrue(events.get(5).startsWith("Statistics onChargeRequest orderId=" + second + " "));
        assertTrue(events.get(6), events.get(6).contains(" item=新手礼包-1003 amount=0.1 currency=CNY "));
    }

    @Test
    public void payPointsAreReadFromTheAsset() {
        // Point 2 of metoodata.dat; pay_order_id prints as null because the asset never sets it.
        MTPayData point = AssetReader.jsonToMap(AssetReader.getJson(RuntimeEnvironment.getApplication(), "metoodata.dat")).get(2);
        assertEquals("MTPayData{good_id=1002, good_name=魂礼包, price=1200, virtual_currency=120.0, pay_type=hykb, pay_order_id=null}",
                point.toString());
        // A missing asset makes getJson return "" and jsonToMap return an empty map, without
        // throwing.
        assertTrue(AssetReader.jsonToMap(AssetReader.getJson(RuntimeEnvironment.getApplication(), "none.dat")).isEmpty());
    }
}
