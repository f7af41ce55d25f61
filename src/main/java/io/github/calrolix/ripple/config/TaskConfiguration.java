/*
 * At startup, announces this application to the control server and then registers each RippleTask
 * bean with it. For each bean it reads the annotation and the first declared generic interface of
 * the real class to find the task's parameter type. It then posts a task-register event carrying
 * the task name, parameter type, cron expression and bean name.
 */
package io.github.calrolix.ripple.config;

import cn.hutool.json.JSONUtil;

import io.github.calrolix.ripple.annotation.RippleTask;
import io.github.calrolix.ripple.api.SystemApi;
import io.github.calrolix.ripple.constant.AppEventConstant;
import io.github.calrolix.ripple.dto.AppEventDto;
import io.github.calrolix.ripple.dto.TaskRegisterDto;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.AopProxyUtils;
import org.springframework.aop.scope.ScopedProxyUtils;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;

/**
 * 在运行所有Spring Bean之后在Spring容器中运行一些初始化代码
 * 实现CommandLineRunner的类在所有Spring Beans初始化后,一旦上下文准备就执行run（）方法
 */
@Configuration
public class TaskConfiguration implements CommandLineRunner {
    private static final Logger log = LoggerFactory.getLogger(TaskConfiguration.class);

    private void registerTask(String beanName, Object bean) {

        // Resolves past AOP proxies so the annotation and generic interfaces come from the task's
        // own class, not the proxy.
        Class<?> clazz = AopProxyUtils.ultimateTargetClass(bean);
        RippleTask annotation = clazz.getAnnotation(RippleTask.class);

        Type[] genericInterfaces = clazz.getGenericInterfaces();

        // Only the first declared interface is examined: for a class whose first interface is
        // ITask<String>, paramType becomes java.lang.String; if that interface is not
        // parameterized, paramType stays empty.
        Type type = genericInterfaces[0];
        String paramType = "";
        if (type instanceof ParameterizedType) {
            ParameterizedType pType = (ParameterizedType) type;
            paramType = pType.getActualTypeArguments()[0].getTypeName();
        }

        TaskRegisterDto taskRegisterDto = new TaskRegisterDto();
        taskRegisterDto.setTaskName(annotation.taskName());
        taskRegisterDto.setParamType(paramType);
        taskRegisterDto.setCronExpression(annotation.cronExpression());
        taskRegisterDto.setBeanName(beanName);

        AppEventDto appEventDto = new AppEventDto(AppEventConstant.EVENT_TASK_REGISTER, taskRegisterDto);

        // Unlike in the log aspect, a send failure here is not caught and propagates out of run.
        SystemApi.App.feedback(appEventDto);

        log.info("\n【客户端】发起注册任务，参数:{}", JSONUtil.toJsonStr(appEventDto));
    }

    private void registerTask() {
        // Scoped-proxy target beans are dropped so a scoped task is registered only once, through
        // its proxy.
        Map<String, Object> beans = applicationContext.getBeansWithAnnotation(RippleTask.class).entrySet().stream().filter(entry -> !ScopedProxyUtils.isScopedTarget(entry.getKey())).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));

        beans.forEach(this::registerTask);
    }

    private void registerApp() {
        SystemApi.App.feedback(new AppEventDto(AppEventConstant.EVENT_APP_REGISTER));
    }

    @Override
    public void run(String... args) {

        // 先发送应用注册请求
        registerApp();

        // 再将任务注册信息发送到主控应用
        registerTask();

    }

    private final ConfigurableApplicationContext applicationContext;

    public TaskConfiguration(ConfigurableApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }
}
