/*
 * Singleton shared by the whole app. CityChooseDialog2 copies getProList and asks getCityList for
 * each chosen province. parse builds a fresh list and map and only then replaces both fields, so a
 * reader sees either the old pair or the new one.
 */
package com.lanvifen.utils;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.HttpUrl;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.entity.AreaObj;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the provinces and their cities in memory. initData loads them once from /app/user/address,
 * whose data is {"list":[{"areaid","name","city":[{"areaid","name"}]}]}; until the answer has
 * arrived the lists are empty.
 */
public class AreaUtils {
    private static AreaUtils areaUtils;

    private List<AreaObj> proList;
    /**
     * Cities by the areaid of their province.
     */
    private Map<String, List<AreaObj>> cityMap;

    private AreaUtils() {
        proList = new ArrayList<>();
        cityMap = new HashMap<>();
    }

    public static AreaUtils getInstance() {
        if (areaUtils == null) {
            synchronized (AreaUtils.class) {
                if (areaUtils == null) {
                    areaUtils = new AreaUtils();
                }
            }
        }
        return areaUtils;
    }

    /**
     * Asks the server once the lists are loaded; a failed request leaves them empty and a later
     * call tries again.
     */
    public void initData() {
        // An empty list means not loaded yet, so a second call made before the first answer
        // arrives sends another request.
        if (proList.size() > 0) {
            return;
        }
        new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl(HttpUrl.ALL_ADDRESS)
                .setRequestName("省市列表")
                .setRequestParams(new HashMap<String, String>())
                .isShowDialog(false)
                .setOnHttpListener(new OnHttpResListener() {
                    @Override
                    public void doSuccess(String data, String info, int status, int what) {
                        try {
                            parse(data);
                        } catch (JSONException e) {
                            LogUtil.i("AreaUtils", "address list not readable: " + e.getMessage());
                        }
                    }

                    @Override
                    public void doFailure(String data, String info, int status, int what) {
                    }

                    @Override
                    public void otherError(int what, Throwable exception) {
                    }

                    @Override
                    public void noInternet() {
                    }
                })
                .build()
                .sendPost();
    }

    private void parse(String data) throws JSONException {
        // A missing list, areaid or name throws, which drops the whole answer.
        JSONArray list = new JSONObject(data).getJSONArray("list");
        List<AreaObj> pros = new ArrayList<>();
        Map<String, List<AreaObj>> cities = new HashMap<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject proJson = list.getJSONObject(i);
            AreaObj pro = new AreaObj(proJson.getString("areaid"), proJson.getString("name"));
            List<AreaObj> cityList = new ArrayList<>();
            // A province without a city array maps to an empty list, not null.
            JSONArray cityJson = proJson.optJSONArray("city");
            if (cityJson != null) {
                for (int j = 0; j < cityJson.length(); j++) {
                    JSONObject city = cityJson.getJSONObject(j);
                    cityList.add(new AreaObj(city.getString("areaid"), city.getString("name")));
                }
            }
            pros.add(pro);
            // If two provinces share an areaid, the later one's cities replace the earlier one's,
            // while both stay in the province list.
            cities.put(pro.getAreaid(), cityList);
        }
        proList = pros;
        cityMap = cities;
    }

    public List<AreaObj> getProList() {
        // The held list itself, not a copy; callers that change it change it for everyone.
        return proList;
    }

    /**
     * null for an unknown province.
     */
    public List<AreaObj> getCityList(String provinceId) {
        // A province with no city array gets an empty list instead.
        return cityMap.get(provinceId);
    }
}
