/*
 * Handles an HTTP response by reading the body as text only for a 200 status.
 */
package jp.valmedex.util;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ResponseHandler;

final class StringResponseHandler implements ResponseHandler {

    public final Object handleResponse(HttpResponse response) {
        String res = null;
        switch (response.getStatusLine().getStatusCode()) {
        // Any other status, including other 2xx codes, leaves res null and the body is not read.
        case HttpStatus.SC_OK:
            res = HttpUtil.readEntity(response);
            break;
        }
        return res;
    }

}
