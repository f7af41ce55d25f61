/*
 * Receives POSTed task messages, finds the listener bean each one names, turns the JSON body into
 * the declared parameter type when it can, and passes both to that listener's onMessage.
 */
package io.github.calrolix.ripple.controller;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import io.github.calrolix.ripple.annotation.Log;
import io.github.calrolix.ripple.core.TaskListener;
import io.github.calrolix.ripple.dto.TaskRegisterDto;
import io.github.calrolix.ripple.utils.spring.SpringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 用于接收服务端反馈信息接口
 */
@RestController
@RequestMapping("/appClient")
public class AppClientController {
    private static final Logger log = LoggerFactory.getLogger(AppClientController.class);

    @PostMapping("/feedback")
    @Log("【客户端】接收信息")
    public Boolean feedback(@RequestBody TaskRegisterDto taskRegisterDto){
        log.info(StrUtil.format("【客户端】接收反馈，参数:{}",JSONUtil.toJsonStr(taskRegisterDto)));
        // The bean named in the message is cast to the raw listener type, so any parameter type is
        // accepted at compile time.
        TaskListener taskListener =  (TaskListener)SpringUtils.getBean(taskRegisterDto.getBeanName());
        Object source;
        try{
            // Any failure here, such as an unknown or null class name or unparsable JSON, falls
            // through to passing the raw body string instead.
            source = JSONUtil.toBean(taskRegisterDto.getBody(),Class.forName(taskRegisterDto.getParamType()));
        }catch (Exception e){
            source = taskRegisterDto.getBody();
        }
        taskListener.onMessage(taskRegisterDto,source);
        return true;
    }
}
