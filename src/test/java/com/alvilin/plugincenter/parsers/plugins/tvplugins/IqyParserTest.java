/*
 * Checks that IqyParser, reaching a local Python stub through the JVM's proxy properties, writes
 * the channel's play URL into the task.
 */
package com.alvilin.plugincenter.parsers.plugins.tvplugins;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

public class IqyParserTest {

    @Test
    public void parseTvPutsTheChannelsPlayUrl() throws Exception {
        Process server = new ProcessBuilder("python3", "stubs/live_server.py").start();
        try {
            // Blocks until the stub prints its first byte, so the request waits for the server to
            // start.
            server.getInputStream().read();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "8091");
            JSONObject task = new JSONObject().put("command", "parse_tv").put("url", "http://tv.example.com/a/b/cctv1");
            new IqyParser(null).executeTask(task);
            // Read from the task itself: the parser must write playUrl into the object it was
            // given.
            assertEquals("http://127.0.0.1:55336/tslive/cctv1/cctv1.m3u8", task.get("playUrl"));
        } finally {
            server.destroy();
        }
    }
}
