/*
 * Turns the pay point asset into a map. getJson reads the whole asset as one string, and jsonToMap
 * parses that string into MTPayData objects keyed by number. Both log their failures instead of
 * throwing. A missing asset therefore gives "" and then an empty map, as PayTest checks with
 * none.dat.
 */
package com.calretro.config;

import android.content.Context;

import com.beldevia.natives.MTPayData;
import com.calretro.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

public class AssetReader {

    /**
     * Reads an asset as UTF-8 text.
     */
    public static String getJson(Context context, String fileName) {
        try (Scanner scanner = new Scanner(context.getAssets().open(fileName), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // text at once; an empty asset has no token, which gives "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            LogUtils.e("getJson " + fileName + ": " + e);
            return "";
        }
    }

    /**
     * Makes the pay points of a JSON object keyed by pay point number.
     */
    public static Map<Integer, MTPayData> jsonToMap(String json) {
        Map<Integer, MTPayData> map = new HashMap<>();
        try {
            JSONObject root = new JSONObject(json);
            for (Iterator<String> keys = root.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONObject item = root.getJSONObject(key);
                MTPayData data = new MTPayData();
                data.setGood_id(item.getString("good_id"));
                data.setGood_name(item.getString("good_name"));
                data.setPrice(item.getInt("price"));
                data.setVirtual_currency(item.getDouble("virtual_currency"));
                data.setPay_type(item.getString("pay_type"));
                // A key that is not a whole number, or a missing field, throws here and ends the
                // loop; points put before it stay in the returned map.
                map.put(Integer.valueOf(key), data);
            }
        } catch (JSONException | NumberFormatException e) {
            LogUtils.e("jsonToMap: " + e);
        }
        return map;
    }
}
