/*
 * Base for parsers that take a JSON task and answer with a JSON object; subclasses implement
 * executeTask and can fetch pages through execHttpClient, which returns the response body as a
 * string.
 */
package com.alvilin.plugincenter.parsers;

import android.content.Context;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public abstract class AbstractParser {

    protected Context context;

    public AbstractParser(Context context) {
        this.context = context;
    }

    // Honours http.proxyHost and http.proxyPort.
    protected String execHttpClient(HttpUriRequest request) throws Exception {
        // The client closes when this block exits, so the body is read fully into the string
        // before that.
        try (CloseableHttpClient client = HttpClients.createSystem()) {
            return EntityUtils.toString(client.execute(request).getEntity());
        }
    }

    public abstract JSONObject executeTask(JSONObject task);
}
