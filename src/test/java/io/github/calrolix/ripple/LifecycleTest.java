/*
 * Starts the whole application once on a free port, closes it, and checks that the lifecycle hook
 * messages printed to stdout appear in a fixed order.
 */
package io.github.calrolix.ripple;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@ExtendWith(OutputCaptureExtension.class)
class LifecycleTest {

    @Test
    void lifecycleHooksRunInOrder(CapturedOutput output) throws Exception {
        // The listener starts before the app, so BaseApi.SERVER_IP already points to it when
        // startup events are sent.
        MasterListener master = new MasterListener();
        try {
            // Port 0 picks a free port; close runs the shutdown callbacks, so the DisposableBean
            // message gets printed.
            SpringApplication.run(RippleApplication.class, "--server.port=0").close();
        } finally {
            master.stop();
        }
        int at = 0;
        for (String line : List.of("[ApplicationContextInitializer]",
                "[BeanDefinitionRegistryPostProcessor] postProcessBeanDefinitionRegistry",
                "[BeanDefinitionRegistryPostProcessor] postProcessBeanFactory",
                "[BeanFactoryPostProcessor]",
                "[TestBeanFactoryAware] Test6BeanFactoryAware",
                "[BeanNameAware] test7BeanNameAware",
                "[PostConstruct] Test8PostConstruct",
                "[InitializingBean] NormalBeanA",
                "[TestSmartInitializingSingleton]",
                "[TestCommandLineRunner]",
                "[DisposableBean] NormalBeanA")) {
            // Each search starts at the previous match, so a hook printed before an earlier one in
            // the list is reported as missing or out of order.
            at = output.getOut().indexOf(line, at);
            assertTrue(at >= 0, line + " missing or out of order");
        }
    }
}
