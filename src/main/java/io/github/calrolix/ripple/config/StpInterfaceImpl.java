/*
 * Gives Sa-Token the permission codes of a logged-in user by loading that user's row by login id
 * and splitting its comma-separated permissions column. Roles are never supplied, so any role
 * check fails.
 */
package io.github.calrolix.ripple.config;

import cn.dev33.satoken.stp.StpInterface;
import cn.hutool.core.util.StrUtil;

import io.github.calrolix.ripple.domain.UserInfo;
import io.github.calrolix.ripple.service.UserInfoService;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Sa-Token权限来源：用户的permissions字段
 */
@Component
public class StpInterfaceImpl implements StpInterface {

    private final UserInfoService userInfoService;

    public StpInterfaceImpl(UserInfoService userInfoService) {
        this.userInfoService = userInfoService;
    }

    @Override
    public List<String> getPermissionList(Object loginId, String loginType) {
        UserInfo user = userInfoService.getById(loginId.toString());
        // The split trims each item and drops empty ones, so "a, ,b" gives [a, b]; a user removed
        // after logging in yields an empty list, which fails every permission check.
        return user == null ? Collections.emptyList() : StrUtil.split(user.getPermissions(), ',', true, true);
    }

    @Override
    public List<String> getRoleList(Object loginId, String loginType) {
        return Collections.emptyList();
    }
}
