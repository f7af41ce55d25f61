package io.github.calrolix.ripple.config.thread;

import lombok.Data;
import org.springframework.stereotype.Component;

/**
 * <p>异步任务配置项。</p>
 */
@Data
@Component
public class AsyncTaskProperties {
    /**
     * 核心线程数
     */
    private int corePoolSize = 5;
    /**
     * 最大线程数
     */
    private int maxPoolSize = 20;
    /**
     * 线程存活的时间（单位：秒）
     */
    private int keepAliveSeconds = 60;
    /**
     * 线程池队列容量
     */
    private int queueCapacity = 2000;
}
