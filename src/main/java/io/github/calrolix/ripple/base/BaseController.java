/*
 * Generic REST base for entity controllers: each endpoint checks a Sa-Token permission derived
 * from the subclass name, then delegates to the service from getService, and is logged through the
 * Log annotation. Query endpoints hand the raw condition strings to the service for parsing.
 */
package io.github.calrolix.ripple.base;

import cn.dev33.satoken.stp.StpUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import io.github.calrolix.ripple.annotation.Log;
import io.github.calrolix.ripple.domain.UserInfo;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

public abstract class BaseController<T> {

    /**
     * Every endpoint calls this, and the base version returns null, so a subclass supplies the
     * real service by overriding it.
     */
    @Autowired
    public BaseService<T> getService() {
        return null;
    }

    private String getModuleName() {
        // Lower-cases the simple class name and strips "controller", so UserController yields
        // "user".
        return this.getClass().getSimpleName().toLowerCase(Locale.ROOT).replaceAll("controller", "");
    }

    private String getQueryAuthName() {
        // For UserController this is "user-list", the permission shared by all three query
        // endpoints.
        return getModuleName() + "-list";
    }

    public UserInfo getCurrentUser() {
        // Reads the object stored in the current Sa-Token session under SESSION_USER; it is null
        // if nothing was stored there.
        return (UserInfo)StpUtil.getSession().getAttribute("SESSION_USER");
    }

    @Log("分页获取数据")
    @GetMapping("/page")
    @ApiOperation("分页获取数据")
    public Page<T> page(@RequestParam(required = false) List<String> condition) {
        StpUtil.checkPermission(getQueryAuthName());
        return getService().queryPage(condition);
    }

    @Log("按条件获取数据列表")
    @GetMapping
    @ApiOperation("按条件获取数据列表")
    public List<T> queryList(@RequestParam(required = false) List<String> condition) {
        StpUtil.checkPermission(getQueryAuthName());
        return getService().queryList(condition);
    }

    @Log("获取单个数据")
    @GetMapping("/one")
    @ApiOperation("获取数据列表")
    public T queryOne(@RequestParam(required = false) List<String> condition) {
        StpUtil.checkPermission(getQueryAuthName());
        return getService().queryOne(condition);
    }

    @Log("新增数据")
    @PostMapping
    @ApiOperation("新增数据")
    public boolean saveData(@RequestBody T entity) {
        // One save permission covers both insert and update, since saveOrUpdate chooses between
        // them by the entity's id.
        StpUtil.checkPermission(getModuleName() + "-save");
        getService().saveOrUpdate(entity);
        return true;
    }

    @Log("删除数据")
    @DeleteMapping
    @ApiOperation("删除数据")
    public boolean deleteData(@RequestParam List<String> ids) {
        StpUtil.checkPermission(getModuleName() + "-delete");
        getService().removeByIds(ids);
        return true;
    }
}
