package com.pelvedex.imotracking.model;

import java.util.Map;

/** The tracker's remote config: ad pacing plus named amounts and limits. */
public class AdConfig {
    public int interstitialAdPercents;
    public int primaryAds;
    public int consecutiveInterstitialInterval;
    public String adUnitId;
    public String unityGameId;
    public Map<String, Integer> values;

    public int getInt(String key, int defaultValue) {
        Integer value = values == null ? null : values.get(key);
        return value == null ? defaultValue : value;
    }
}
