/*
 * Performs HTTP GETs: fetchString returns a 200 response body as text through
 * StringResponseHandler, and downloadBitmap decodes an image from a URL. A static user agent, set
 * through setUserAgent, is applied to every fetchString call once it is non-null.
 */
package jp.valmedex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

final class HttpUtil {

    /**
     * Null or empty URLs return null, and any protocol or IO failure is printed and also returns
     * null.
     */
    public static String fetchString(String url, HttpClientCallback callback) {
        if (null == url || "".equals(url)) {
            return null;
        }
        String res = null;
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        // The callback runs before the user agent is applied, so a non-null userAgent replaces any
        // user agent the callback set.
        if (null != callback) {
            callback.onBeforeRequest(client);
        }
        if (null != userAgent) {
            client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
        }

        try {
            res = (String) client.execute(get, new StringResponseHandler());
            // onAfterRequest runs only when execute did not throw, including when a non-200 status
            // made the handler return null.
            if (null != callback) {
                callback.onAfterRequest(client);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Shutting down the connection manager in every case frees the fresh client's
            // connections, so a client is never reused across calls.
            client.getConnectionManager().shutdown();
        }

        return res;
    }

    /**
     * Returns an empty string when the body cannot be read or parsed, and consumes the entity in
     * every case so its content is released.
     */
    static String readEntity(HttpResponse response) {
        HttpEntity entity = response.getEntity();
        String ret = "";
        try {
            try {
                ret = EntityUtils.toString(entity);
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return ret;
        } finally {
            try {
                entity.consumeContent();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    static void setUserAgent(String ua) {
        userAgent = ua;
    }

    /**
     * Null or empty source returns null, as do malformed URLs, IO errors and data that
     * BitmapFactory cannot decode.
     */
    public static Bitmap downloadBitmap(String src) {
        if (null == src || "".equals(src)) {
            return null;
        }
        Bitmap res = null;
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(src).openConnection();
            urlConnection.setDoInput(true);
            urlConnection.connect();
            InputStream in = urlConnection.getInputStream();
            if (null != in) {
                res = BitmapFactory.decodeStream(in);
                in.close();
            }
        } catch (MalformedURLException e) {
            res = null;
        } catch (IOException e) {
            res = null;
        } finally {
            if (null != urlConnection) {
                urlConnection.disconnect();
            }
        }
        return res;
    }

    /**
     * Null means fetchString leaves the client's default user agent untouched.
     */
    private static String userAgent = null;

}
