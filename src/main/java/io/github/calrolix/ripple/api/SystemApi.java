package io.github.calrolix.ripple.api;

import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;

import io.github.calrolix.ripple.dto.AppEventDto;

public class SystemApi extends BaseApi {

    public static class App {

        public static void feedback(AppEventDto appEventDto) {

            HttpUtil.post(BaseApi.SERVER_IP + "/server/feedback", JSONUtil.toJsonStr(appEventDto));

        }

    }

}
