/*
 * 主控服务的替身（stand-in），不是真正的任务调度主控服务。
 * 只监听 localhost:8084 的 POST /server/feedback，打印收到的每个事件并回复200，
 * 让客户端能够启动并发送注册、状态和日志事件。仅依赖JDK：java stubs/MasterServer.java
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class MasterServer {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8084), 0);
        server.createContext("/server/feedback", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestMethod() + " /server/feedback " + body);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.out.println("master stand-in listening on http://localhost:8084");
    }
}
