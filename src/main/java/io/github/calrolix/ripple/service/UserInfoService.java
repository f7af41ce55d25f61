/*
 * Spring service for UserInfo that inherits its CRUD methods from MyBatis-Plus ServiceImpl over
 * UserInfoMapper and is handed to controllers as a BaseService.
 */
package io.github.calrolix.ripple.service;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import io.github.calrolix.ripple.base.BaseService;
import io.github.calrolix.ripple.domain.UserInfo;
import io.github.calrolix.ripple.mapper.UserInfoMapper;

import org.springframework.stereotype.Service;

@Service
public class UserInfoService extends ServiceImpl<UserInfoMapper, UserInfo> implements BaseService<UserInfo> {
}
