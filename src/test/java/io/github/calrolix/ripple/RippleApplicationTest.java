/*
 * Runs the full client against a MasterListener and checks over HTTP the startup registration
 * events, task dispatch with success and failure logging, login and permission-guarded user CRUD,
 * and tolerance of a master that never answers, plus the SecurityUtil helpers. Because the app and
 * the listener are shared by every test, tests that inspect events first note the event count and
 * then read only what follows it.
 */
package io.github.calrolix.ripple;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import io.github.calrolix.ripple.api.BaseApi;
import io.github.calrolix.ripple.dto.LogDataDto;
import io.github.calrolix.ripple.exception.BadRequestException;
import io.github.calrolix.ripple.utils.system.SecurityUtil;

import java.net.ServerSocket;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 启动整个客户端，主控服务由MasterListener代替
 */
class RippleApplicationTest {

    static MasterListener master;

    static ConfigurableApplicationContext context;

    static String url;

    @BeforeAll
    static void start() throws Exception {
        // The listener is created first so it sets BaseApi.SERVER_IP before the app starts sending
        // registration events.
        master = new MasterListener();
        context = SpringApplication.run(RippleApplication.class, "--server.port=0");
        // local.server.port holds the real port picked for server.port=0.
        url = "http://localhost:" + context.getEnvironment().getProperty("local.server.port");
    }

    @AfterAll
    static void stop() {
        context.close();
        master.stop();
    }

    @Test
    void startRegistersAppThenTasks() {
        // Reads fixed indexes, so this test requires app registration to be the first event
        // received and the heartbeat task registration to be the second.
        JSONObject app = master.events.get(0);
        assertEquals("EVENT_APP_REGISTER", app.getStr("eventType"));
        assertEquals("ripple", app.getStr("appName"));
        assertEquals("ripple", app.getStr("appCode"));
        assertEquals("任务调度平台客户端", app.getStr("appDescription"));
        JSONObject task = master.events.get(1);
        assertEquals("EVENT_TASK_REGISTER", task.getStr("eventType"));
        assertEquals("ripple", task.getStr("appName"));
        // body is itself a JSON string and needs a second parse.
        JSONObject body = JSONUtil.parseObj(task.getStr("body"));
        assertEquals("心跳检测", body.getStr("taskName"));
        assertEquals("java.lang.String", body.getStr("paramType"));
        assertEquals("*/30 * * * * ?", body.getStr("cronExpression"));
        assertEquals("heartBeatTask", body.getStr("beanName"));
    }

    @Test
    void dispatchRunsTaskAndSendsInfoLog() {
        // Events after this count are the ones caused by this request.
        int sent = master.events.size();
        // The Chrome user-agent header is what makes the logged browser name Chrome.
        HttpResponse response = HttpRequest.post(url + "/appClient/feedback")
                .header("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36")
                .body("{\"beanName\":\"heartBeatTask\",\"paramType\":\"java.lang.String\",\"body\":\"ping\"}").execute();
        assertEquals("true", response.body());
        List<JSONObject> events = master.events.subList(sent, master.events.size());
        // A successful dispatch sends exactly a status-check event followed by an INFO log.
        assertEquals(List.of("EVENT_CHECK_STATUS", "EVENT_LOG"), events.stream().map(e -> e.getStr("eventType")).collect(Collectors.toList()));
        LogDataDto log = JSONUtil.toBean(events.get(1).getStr("body"), LogDataDto.class);
        assertEquals("INFO", log.getLogType());
        assertEquals("【客户端】接收信息", log.getDescription());
        assertEquals("io.github.calrolix.ripple.controller.AppClientController.feedback()", log.getMethod());
        assertTrue(log.getParams().contains("\"beanName\":\"heartBeatTask\""));
        assertEquals("127.0.0.1", log.getRequestIp());
        assertEquals("内网IP", log.getAddress());
        assertEquals("Chrome", log.getBrowser());
        assertTrue(log.getTime() >= 0);
    }

    @Test
    void dispatchToUnknownBeanFailsAndSendsErrorLog() {
        int sent = master.events.size();
        HttpResponse response = HttpRequest.post(url + "/appClient/feedback")
                .body("{\"beanName\":\"noSuchTask\",\"paramType\":\"java.lang.String\",\"body\":\"ping\"}").execute();
        // An unknown bean name makes the request fail with 500 and sends exactly one event, an
        // ERROR log whose exceptionDetail bytes hold the exception text.
        assertEquals(500, response.getStatus());
        assertEquals(sent + 1, master.events.size());
        LogDataDto log = JSONUtil.toBean(master.events.get(sent).getStr("body"), LogDataDto.class);
        assertEquals("ERROR", log.getLogType());
        assertTrue(new String(log.getExceptionDetail()).contains("No bean named 'noSuchTask'"));
    }

    @Test
    void crudNeedsLoginAndPermission() {
        // A wrong password and an unknown user both give 400, and listing without a token fails
        // with 500.
        assertEquals(400, login("admin", "wrong").getStatus());
        assertEquals(400, login("nobody", "ripple123").getStatus());
        assertEquals(500, get("/userInfo", null).getStatus());

        // The stored password must be a hash made by SecurityUtil, since login compares the
        // decrypted plain text against it.
        String hash = SecurityUtil.enCodePassword("guest123");
        String guest = JSONUtil.createObj().set("username", "guest").set("password", hash).set("permissions", "userinfo-list").toString();
        // Creating a user without a token is refused.
        assertEquals(500, HttpRequest.post(url + "/userInfo").body(guest).execute().getStatus());
        String token = login("admin", "ripple123").body();
        // Admin creates guest, who has only the userinfo-list permission, and bob, who has none.
        for (String user : List.of(guest, JSONUtil.createObj().set("username", "bob").set("password", hash).toString())) {
            assertEquals("true", HttpRequest.post(url + "/userInfo").header("satoken", token).body(user).execute().body());
        }
        // pageSize 1 limits records to one, while total counts all three users: admin plus the two
        // just created.
        JSONObject page = JSONUtil.parseObj(get("/userInfo/page?condition=pageSize,1", token).body());
        assertEquals(3, page.getInt("total"));
        assertEquals(1, page.getJSONArray("records").size());
        // like matches substrings, and "ues" matches only guest.
        assertEquals(List.of("guest"), usernames(get("/userInfo?condition=username,like,ues", token).body()));
        // "id!" sorts by id descending, so the newest user comes first.
        assertEquals(List.of("bob", "guest", "admin"), usernames(get("/userInfo?condition=order,x,id!", token).body()));
        JSONObject bob = JSONUtil.parseObj(get("/userInfo/one?condition=username,bob", token).body());
        assertEquals("bob", bob.getStr("username"));
        assertEquals("true", HttpRequest.delete(url + "/userInfo?ids=" + bob.getStr("id")).header("satoken", token).execute().body());
        assertEquals(List.of("admin", "guest"), usernames(get("/userInfo", token).body()));

        // guest may list users but may not delete or create them; the failed delete of id 1 leaves
        // admin in place.
        String guestToken = login("guest", "guest123").body();
        assertEquals(500, HttpRequest.delete(url + "/userInfo?ids=1").header("satoken", guestToken).execute().getStatus());
        assertEquals(500, HttpRequest.post(url + "/userInfo").header("satoken", guestToken).body(guest).execute().getStatus());
        assertEquals(List.of("admin", "guest"), usernames(get("/userInfo", guestToken).body()));
    }

    @Test
    void silentMasterDoesNotFailLoggedRequest() throws Exception {
        String token = login("admin", "ripple123").body();
        String serverIp = BaseApi.SERVER_IP;
        // A bound ServerSocket that never accepts leaves the log event hanging until the client
        // gives up; the logged request must still answer within the 15-second timeout.
        try (ServerSocket silent = new ServerSocket(0)) {
            BaseApi.SERVER_IP = "http://localhost:" + silent.getLocalPort();
            HttpResponse response = HttpRequest.get(url + "/userInfo/one?condition=username,admin").header("satoken", token).timeout(15000).execute();
            assertEquals("admin", JSONUtil.parseObj(response.body()).getStr("username"));
        } finally {
            // Restores the shared address so later tests reach the listener again.
            BaseApi.SERVER_IP = serverIp;
        }
    }

    @Test
    void securityUtilHashesAndRsa() {
        String hash = SecurityUtil.enCodePassword("secret");
        // The hash check accepts only the original text, RSA encryption round-trips, and
        // undecodable input raises BadRequestException.
        assertTrue(SecurityUtil.isPasswordPass("secret", hash));
        assertFalse(SecurityUtil.isPasswordPass("other", hash));
        assertEquals("secret", SecurityUtil.deCodeRsa(SecurityUtil.enCodeRsa("secret")));
        assertThrows(BadRequestException.class, () -> SecurityUtil.deCodeRsa("garbage"));
        // No one is logged in on the test thread, so the current user name is anonymous.
        assertEquals("anonymous", SecurityUtil.getCurrentUserName());
    }

    private HttpResponse login(String username, String password) {
        // The password is sent RSA-encrypted, because the login endpoint decrypts it before
        // checking.
        return HttpRequest.post(url + "/userInfo/login").body(JSONUtil.createObj().set("username", username)
                .set("password", SecurityUtil.enCodeRsa(password)).toString()).execute();
    }

    private HttpResponse get(String path, String token) {
        HttpRequest request = HttpRequest.get(url + path);
        // The satoken header is added only when a token is given.
        return (token == null ? request : request.header("satoken", token)).execute();
    }

    private List<String> usernames(String json) {
        // Expects the body to be a JSON array of user objects.
        return new JSONArray(json).stream().map(o -> ((JSONObject) o).getStr("username")).collect(Collectors.toList());
    }
}
