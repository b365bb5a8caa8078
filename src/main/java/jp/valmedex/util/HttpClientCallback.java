/*
 * Hooks called on the HTTP client just before and after a request.
 */
package jp.valmedex.util;

import org.apache.http.impl.client.DefaultHttpClient;

interface HttpClientCallback {

    public void onBeforeRequest(DefaultHttpClient client);

    public void onAfterRequest(DefaultHttpClient client);

}
