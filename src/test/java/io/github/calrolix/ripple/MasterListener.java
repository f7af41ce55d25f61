/*
 * Test double of the master service: a JDK HTTP server on a random localhost port that records
 * each JSON body posted to /server/feedback. Constructing it also points the client's global
 * BaseApi.SERVER_IP at this server.
 */
package io.github.calrolix.ripple;

import cn.hutool.core.io.IoUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.sun.net.httpserver.HttpServer;

import io.github.calrolix.ripple.api.BaseApi;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 测试用主控服务：记录收到的事件，并把BaseApi.SERVER_IP指向自己
 */
class MasterListener {

    /**
     * Copy-on-write because the server thread appends while test threads read.
     */
    final List<JSONObject> events = new CopyOnWriteArrayList<>();

    private final HttpServer server;

    MasterListener() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/server/feedback", exchange -> {
            events.add(JSONUtil.parseObj(IoUtil.read(exchange.getRequestBody(), StandardCharsets.UTF_8)));
            // A length of -1 sends status 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // SERVER_IP is static and global: build the listener before the app sends events, and any
        // test that replaces the address must restore it.
        BaseApi.SERVER_IP = "http://localhost:" + server.getAddress().getPort();
    }

    void stop() {
        server.stop(0);
    }
}
