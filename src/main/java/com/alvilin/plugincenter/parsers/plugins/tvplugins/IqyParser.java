/*
 * Handles a "parse_tv" task by taking a channel id from the task's url, fetching that channel's
 * live address as JSON and rewriting it into an m3u8 stream address, which is stored on the task
 * as playUrl.
 */
package com.alvilin.plugincenter.parsers.plugins.tvplugins;

import android.content.Context;
import android.text.TextUtils;

import com.alvilin.plugincenter.parsers.AbstractParser;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

public class IqyParser extends AbstractParser {

    public IqyParser(Context context) {
        super(context);
    }

    private String parseBiz(JSONObject obj) throws Exception {
        String url = obj.optString("url");
        String channel = url.split("/")[5];
        HttpGet get = new HttpGet(String.format("http://f.live.video.qiyi.com/live/%s.flv", channel));

        get.addHeader("User-Agent", "Mozilla/5.0 (iPad; CPU OS 6_0 like Mac OS X) AppleWebKit/536.26 (KHTML, like Gecko) Version/6.0 Mobile/10A406 Safari/8536.25");
        get.addHeader("Referer", "http://www.iqiyi.com/c_19rrgv3ns2.html");
        JSONObject value = new JSONObject(execHttpClient(get));
        // getString throws when the reply lacks "l", so an empty playUrl only comes from an empty
        // value.
        String result = value.getString("l");
        // Rewrite the live flv address into the tslive m3u8 stream
        result = result.replace("/live", ":55336/tslive/" + channel).replace("f4v", "m3u8");
        return result;
    }

    @Override
    public JSONObject executeTask(JSONObject task) {
        try {
            String command = task.optString("command");
            if ("parse_tv".equals(command)) {
                String playUrl = parseBiz(task);
                if (!TextUtils.isEmpty(playUrl)) {
                    task.put("playUrl", playUrl);
                } else {
                    task.put("playUrl", "error");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The task is returned modified in place; after any exception playUrl stays unset rather
        // than "error".
        return task;
    }
}
