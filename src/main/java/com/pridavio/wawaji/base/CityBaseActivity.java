package com.pridavio.wawaji.base;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the screens that pick a province, city and district. The tree comes from
 * assets/cities.txt (UTF-8): one line per city, "province,city,district,district,...", provinces
 * in the order they first appear. City names are unique across provinces.
 */
public abstract class CityBaseActivity extends BaseActivity {
    private static final String CITIES_FILE = "cities.txt";

    /** Every province. */
    protected String[] mProvinceDatas;
    /** Province name to its cities. */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<>();
    /** City name to its districts. */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<>();

    /** Reads the province, city and district tree; runs on the calling thread. */
    protected void initProvinceDatas() {
        Map<String, List<String>> cities = new LinkedHashMap<>();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    getAssets().open(CITIES_FILE), Charset.forName("UTF-8")));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    String[] parts = line.trim().split(",");
                    if (parts.length < 2) {
                        continue;
                    }
                    List<String> list = cities.get(parts[0]);
                    if (list == null) {
                        list = new ArrayList<>();
                        cities.put(parts[0], list);
                    }
                    list.add(parts[1]);
                    mDistrictDatasMap.put(parts[1], Arrays.copyOfRange(parts, 2, parts.length));
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e("CityBaseActivity", "cannot read " + CITIES_FILE + ": " + e);
        }
        mProvinceDatas = cities.keySet().toArray(new String[0]);
        for (Map.Entry<String, List<String>> entry : cities.entrySet()) {
            mCitisDatasMap.put(entry.getKey(), entry.getValue().toArray(new String[0]));
        }
    }
}
