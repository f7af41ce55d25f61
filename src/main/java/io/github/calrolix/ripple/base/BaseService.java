/*
 * Adds query helpers to MyBatis-Plus IService that use MbUtil to turn raw condition strings into
 * query wrappers and paging.
 */
package io.github.calrolix.ripple.base;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;

import io.github.calrolix.ripple.utils.MbUtil;

import java.util.List;

public interface BaseService<T> extends IService<T> {

    /**
     * 分页查询
     */
    default Page<T> queryPage(List<String> condition) {
        // The same condition list supplies both the page settings and the filters.
        return this.page(MbUtil.fetchPageable(condition), MbUtil.fetchConditions(condition));
    }

    /**
     * 条件查询列表
     */
    default List<T> queryList(List<String> condition) {
        return this.list(MbUtil.fetchConditions(condition));
    }

    default T queryOne(List<String> condition) {return this.getOne(MbUtil.fetchConditions(condition));}
}
