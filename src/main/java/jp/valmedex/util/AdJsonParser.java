/*
 * Turns a JSON string with the keys href, src, aid and action_type into an AdData, giving null for
 * empty, unparsable or incomplete input.
 */
package jp.valmedex.util;

import org.json.JSONException;
import org.json.JSONObject;

final class AdJsonParser {

    /**
     * Null or empty input returns null before any parsing is tried.
     */
    public static AdData parse(String src) {
        if (null == src || "".equals(src)) {
            return null;
        }

        AdData res = null;

        // org.json's get and typed getters throw JSONException when a key is missing or has the
        // wrong type, so all four keys must be present for a non-null result.
        try {
            JSONObject json = new JSONObject(src);
            if (null != json.get("href")) {
                res = new AdData();
                res.setLinkUrl(json.getString("href"));
                res.setImageUrl(json.getString("src"));
                res.setAdId(json.getInt("aid"));
                res.setType(json.getString("action_type"));
            }
        } catch (JSONException e) {
            res = null;
        }

        return res;
    }

}
