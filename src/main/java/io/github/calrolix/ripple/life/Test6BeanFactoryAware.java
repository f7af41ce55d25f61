/*
 * Prints the simple class name of the bean the factory returns for this class's type, looked up
 * from inside its own aware callback before init methods run.
 */
package io.github.calrolix.ripple.life;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.stereotype.Component;

@Component
public class Test6BeanFactoryAware implements BeanFactoryAware {

    @Override
    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        System.out.println("[TestBeanFactoryAware] " + beanFactory.getBean(Test6BeanFactoryAware.class).getClass().getSimpleName());
    }
}
