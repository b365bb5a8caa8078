/*
 * Copies cookies between the WebView cookie manager and an HttpClient request for the ad domain,
 * in both directions. Before a request, the WebView cookie string is split into name=value pairs
 * and each becomes a client cookie; after it, every cookie in the client store is written back. An
 * expiry time is carried as a separate expiry cookie holding epoch milliseconds, which is applied
 * to every cookie on the next request. This keeps the uid set in init and any server-set cookies
 * shared between the WebView and the HTTP client.
 */
package jp.valmedex.util;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.ClientCookie;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

final class CookieSync implements HttpClientCallback {

    @Override
    public final void onBeforeRequest(final DefaultHttpClient client) {
        final String cookieString = CookieManager.getInstance().getCookie(".promo-net.example");
        if (cookieString != null) {
            // Splits on both semicolons and commas, so "uid=abc; expiry=5000" yields "uid=abc" and
            // " expiry=5000".
            final String[] cookies = cookieString.split("[;,]");
            final Map<String, String> cookieMap = new HashMap<String, String>();
            for (String cookie: cookies) {
                // Splitting at the first '=' keeps any later '=' in the value; parts with no '='
                // are dropped, and a repeated name keeps its last value.
                final String[] pair = cookie.trim().split("=", 2);
                if (pair.length >= 2) {
                    cookieMap.put(pair[0], pair[1]);
                }
            }

            Date expiryDate = null;
            // The expiry entry is a millisecond timestamp, so "5000" becomes Date(5000); a
            // non-numeric value leaves cookies without expiry, and the entry is removed in either
            // case so it is never sent as a cookie.
            final String expiryString = cookieMap.get("expiry");

            if (expiryString != null && !"".equals(expiryString)) {
                try {
                    expiryDate = new Date(Long.parseLong(expiryString));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } finally {
                    cookieMap.remove("expiry");
                }
            }
            // Each cookie gets the ad domain and path "/" so the client sends it to every path on
            // that domain and its subdomains.
            for (final Map.Entry<String, String> entry: cookieMap.entrySet()) {
                final BasicClientCookie bcookie = new BasicClientCookie(entry.getKey(), entry.getValue());
                bcookie.setDomain(".promo-net.example");
                // httpclient 4.x sends a cookie to subdomains only when it carries a domain attribute
                bcookie.setAttribute(ClientCookie.DOMAIN_ATTR, ".promo-net.example");
                bcookie.setPath("/");
                if (expiryDate != null) {
                    bcookie.setExpiryDate(expiryDate);
                }
                client.getCookieStore().addCookie(bcookie);
            }
        }

    }

    @Override
    public final void onAfterRequest(final DefaultHttpClient client) {
        //Cookieがある場合
        final CookieStore cookieStore = client.getCookieStore();
        if (cookieStore != null) {
            final List cookies = cookieStore.getCookies();
            for (Iterator iterator = cookies.iterator(); iterator.hasNext(); ) {
                final Cookie cookie = (Cookie) iterator.next();
                final StringBuilder builder = new StringBuilder();
                // The name=value string is written back under the ad domain.
                builder.append(cookie.getName());
                builder.append("=");
                builder.append(cookie.getValue());
                CookieManager.getInstance().setCookie(".promo-net.example", builder.toString());
                // There is one shared expiry cookie, so when several cookies carry expiry dates,
                // the one written last is the one kept.
                if (cookie.getExpiryDate() != null) {
                    final StringBuilder expiryString = new StringBuilder();
                    expiryString.append("expiry");
                    expiryString.append("=");
                    expiryString.append(cookie.getExpiryDate().getTime());
                    CookieManager.getInstance().setCookie(".promo-net.example", expiryString.toString());
                }
                // Syncs after each cookie so the WebView store is up to date even if a later write
                // fails.
                CookieSyncManager.getInstance().sync();
            }
        }
    }
}
