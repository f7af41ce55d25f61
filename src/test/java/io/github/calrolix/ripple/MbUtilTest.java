/*
 * Checks how MbUtil parses a flat list, in which field names, operators and values alternate, into
 * a Page and into a QueryWrapper's SQL and bound parameters.
 */
package io.github.calrolix.ripple;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import io.github.calrolix.ripple.utils.MbUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class MbUtilTest {

    @Test
    void pageableReadsNumberAndSizeAndDefaults() {
        // Paging values are read from key-value pairs: pageNumber 3 and pageSize 5 become current
        // page 3 and size 5, and the username pair has no effect on paging.
        Page<Object> page = MbUtil.fetchPageable(List.of("username", "a", "pageNumber", "3", "pageSize", "5"));
        assertEquals(3, page.getCurrent());
        assertEquals(5, page.getSize());
        // A null list falls back to page 1 with size 10.
        Page<Object> defaults = MbUtil.fetchPageable(null);
        assertEquals(1, defaults.getCurrent());
        assertEquals(10, defaults.getSize());
    }

    @Test
    void conditionsParseOperatorsNullMarkerOrderAndDelFlag() {
        // A field is followed by either a value, meaning equals, or an operator and a value. Here
        // pageSize is skipped, "1,2" becomes two IN parameters, MbUtil.NULL turns = and != into IS
        // NULL and IS NOT NULL, and order takes a third token whose trailing ! means descending.
        QueryWrapper<Object> wrapper = MbUtil.fetchConditions(List.of("pageSize", "5", "username", "admin",
                "age", ">=", "3", "name", "like", "a", "id", "in", "1,2",
                "remark", "=", MbUtil.NULL, "note", "!=", MbUtil.NULL, "order", "x", "id!,name"));
        assertEquals("(username = ? AND age >= ? AND name LIKE ? AND id IN (?,?) AND remark IS NULL"
                + " AND note IS NOT NULL AND delFlag = ?) ORDER BY id DESC,name ASC", wrapper.getTargetSql());
        // Sorting by parameter name gives the values in binding order; like wraps "a" in %, and
        // the final 0 belongs to the delFlag condition, which is added without being asked for.
        assertEquals(List.of("admin", "3", "%a%", "1", "2", "0"), new ArrayList<>(new TreeMap<>(wrapper.getParamNameValuePairs()).values()));
    }

    @Test
    void statusConditionSuppressesDelFlag() {
        // A status condition keeps the delFlag filter from being added.
        assertEquals("(status = ?)", MbUtil.fetchConditions(List.of("status", "1")).getTargetSql());
    }
}
