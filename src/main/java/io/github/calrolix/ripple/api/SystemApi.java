/*
 * Posts application events as JSON to the control server's feedback endpoint.
 */
package io.github.calrolix.ripple.api;

import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;

import io.github.calrolix.ripple.dto.AppEventDto;

public class SystemApi extends BaseApi {

    public static class App {

        /**
         * Blocks until a response or the timeout; HTTP failures reach the caller as exceptions.
         */
        public static void feedback(AppEventDto appEventDto) {

            // 主控服务无响应时5秒超时，不让调用方一直挂起
            HttpUtil.post(BaseApi.SERVER_IP + "/server/feedback", JSONUtil.toJsonStr(appEventDto), 5000);

        }

    }

}
