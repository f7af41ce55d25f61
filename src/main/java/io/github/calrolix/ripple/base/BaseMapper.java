/*
 * Project-wide MyBatis-Plus mapper base that adds nothing to the library interface.
 */
package io.github.calrolix.ripple.base;

public interface BaseMapper<T> extends com.baomidou.mybatisplus.core.mapper.BaseMapper<T> {
}
