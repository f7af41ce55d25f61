/*
 * MyBatis mapper for UserInfo; all of its queries come from the inherited BaseMapper.
 */
package io.github.calrolix.ripple.mapper;

import io.github.calrolix.ripple.base.BaseMapper;
import io.github.calrolix.ripple.domain.UserInfo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserInfoMapper extends BaseMapper<UserInfo> {
}
