/*
 * Turns a flat list of string tokens into MyBatis-Plus paging and query objects. fetchPageable
 * scans the list for pageNumber and pageSize keys, each followed by its value. fetchConditions
 * scans the same list for name, optional operator and value triples, skips the paging pairs, and
 * passes each complete triple to initQueryWrapper. initQueryWrapper maps the operator onto the
 * matching QueryWrapper call. Unless a status condition appears or the caller opts out,
 * fetchConditions also restricts rows to delFlag equal to the DataStatusEnum.NORMAL code.
 */
package io.github.calrolix.ripple.utils;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.OrderItem;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import io.github.calrolix.ripple.enums.DataStatusEnum;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MbUtil {
    private static final Logger log = LoggerFactory.getLogger(MbUtil.class);
    /**
     * 等于
     */
    public static final String EQU = "=";
    /**
     * 不等于
     */
    public static final String NEQ = "!=";
    /**
     * 小于
     */
    public static final String LSS = "<";
    /**
     * 小于等于
     */
    public static final String LEQ = "<=";
    /**
     * 大于
     */
    public static final String GTR = ">";
    /**
     * 大于等于
     */
    public static final String GEQ = ">=";
    /**
     * 模糊
     */
    public static final String LIKE = "like";
    /**
     * in查询
     */
    public static final String IN = "in";
    /**
     * 排序
     */
    public static final String ORDER = "order";

    /**
     * 空NULL字符
     */
    public static final String NULL = "37a6259cc0c1dae299a7866489dff0bd";
    /**
     * OP符号数组
     */
    public static final String[] OP_ARRAY = new String[]{EQU, NEQ,
            LSS, LEQ,
            GTR, GEQ,
            LIKE, IN, ORDER};

    /**
     * 分页字符
     */
    public static final String[] PAGE_ARRAY = new String[]{"pageNumber", "pageSize"};

    /**
     * 转换分页
     *
     * @param condition
     * @return
     */
    public static <T> Page<T> fetchPageable(List<String> condition) {
        // A null list yields the first page of 10 rows, the same defaults the loop keeps when a
        // key is absent.
        if (condition == null) {
            return new Page(1, 10);
        }
        //分页列名
        List<String> pageKeyNameList = Arrays.asList(PAGE_ARRAY);
        int pageNumber = 1;
        int pageSize = 10;
        String curName = null;
        String curValue = null;
        // Each page key arms curName, and the next non-key token becomes its value, e.g.
        // ["name","bob","pageNumber","3"] gives page 3 of size 10. Tokens not preceded by a key
        // are ignored, and a key directly followed by another key is replaced by the latter.
        for (String value : condition) {
            if (pageKeyNameList.contains(value)) {
                curName = value;
            } else if (curName != null) {
                curValue = value;
            }
            if (curName != null && curValue != null) {
                if ("pageNumber".equals(curName)) {
                    // parseInt throws NumberFormatException on a non-numeric value, so bad input
                    // aborts instead of falling back to the default.
                    pageNumber = Integer.parseInt(curValue);
                } else if ("pageSize".equals(curName)) {
                    pageSize = Integer.parseInt(curValue);
                }

                // Reset so the next key starts a new pair.
                curName = null;
                curValue = null;
            }
        }
        return new Page<T>(pageNumber, pageSize);
    }

    /**
     * 转换查询条件
     *
     * @param condition
     * @return
     */
    public static <T> QueryWrapper<T> fetchConditions(List<String> condition, Boolean ignoreStatus) {
        QueryWrapper<T> queryWrapper = new QueryWrapper<>();
        if (condition == null) {
            return queryWrapper;
        } else {
            //分页列名
            List<String> pageKeyNameList = Arrays.asList(PAGE_ARRAY);
            //符号数组
            List<String> opSourceList = Arrays.asList(OP_ARRAY);
            // 是否有status字段
            boolean isExistsStatus = false;
            String curOp = null;
            String curName = null;
            String curValue = null;
            // Tokens form name/value pairs with an optional operator anywhere before the value, so
            // both ["age",">","18"] and [">","age","18"] produce age > 18. Operator strings are
            // matched first, so a value literally equal to one of them, such as "in", is read as
            // an operator instead.
            for (String value : condition) {
                if (opSourceList.contains(value)) {
                    curOp = value;
                } else if (curName == null) {
                    curName = value;
                } else {
                    curValue = value;
                    // A null value drops the whole pending triple rather than producing a
                    // condition.
                    if (value == null) {
                        curName = null;
                        curValue = null;
                        curOp = null;
                    }
                }
                if (curName != null && curValue != null) {
                    // 非分页字段才解析
                    if (!pageKeyNameList.contains(curName)) {
                        // Any pair named status disables the default delFlag filter below.
                        isExistsStatus = isExistsStatus || StrUtil.equals("status", curName);
                        // No operator means equality.
                        curOp = curOp == null ? EQU : curOp;
                        initQueryWrapper(queryWrapper, curName, curOp, curValue);
                    }
                    curName = null;
                    curValue = null;
                    curOp = null;
                }
            }

            //加上删除条件
            if (!isExistsStatus && (ignoreStatus == null || !ignoreStatus)) {
                queryWrapper.eq("delFlag", DataStatusEnum.NORMAL.getCode() + "");
            }
        }
        return queryWrapper;
    }

    /**
     * 转换查询条件
     *
     * @param condition
     * @return
     */
    public static <T> QueryWrapper<T> fetchConditions(List<String> condition) {
        // Applies the delFlag filter unless a status condition is present.
        return fetchConditions(condition, false);
    }

    /**
     * 封装条件
     *
     * @param queryWrapper
     * @param name
     * @param op
     * @param value
     * @param <T>
     */
    private static <T> void initQueryWrapper(QueryWrapper<T> queryWrapper, String name, String op, String value) {
        // Only the operators in OP_ARRAY reach here from fetchConditions, so the empty default
        // branch does nothing for them.
        if (StrUtil.isNotBlank(op)) {
            switch (op) {
                case EQU -> {
                    // The NULL sentinel turns equality into IS NULL and inequality into IS NOT
                    // NULL, since a real null token is dropped by fetchConditions.
                    if(StrUtil.equals(value, NULL)){
                        queryWrapper.isNull(name);
                    }else{
                        queryWrapper.eq(name, value);
                    }
                }
                case NEQ ->{
                    if(StrUtil.equals(value, NULL)){
                        queryWrapper.isNotNull(name);
                    }else{
                        queryWrapper.ne(name, value);
                    }
                }
                case LSS -> queryWrapper.lt(name, value);
                case LEQ -> queryWrapper.le(name, value);
                case GTR -> queryWrapper.gt(name, value);
                case GEQ -> queryWrapper.ge(name, value);
                case LIKE -> queryWrapper.like(name, value);
                case IN -> {
                    // A comma list such as "1,2,3" becomes IN with three string elements.
                    String[] keys = value.split(",");
                    queryWrapper.in(name, keys);
                }
                case ORDER -> {
                    // column! 降序, column升序
                    String[] orderItemKeys = value.split(",");
                    // Each comma item sorts ascending unless it ends with "!", e.g.
                    // "createTime!,id" orders by createTime descending, then by id ascending.
                    // orderBy is applied per item, so the list order sets sort priority.
                    for (String orderItemKey : orderItemKeys) {
                        OrderItem orderItem = new OrderItem();
                        boolean isAsc = !orderItemKey.endsWith("!");
                        orderItem.setAsc(isAsc);
                        // OrderItem only holds the trimmed column here; the wrapper receives the
                        // column name and direction directly.
                        orderItem.setColumn(isAsc ? orderItemKey : orderItemKey.substring(0, orderItemKey.length() - 1));
                        queryWrapper.orderBy(true, isAsc, orderItem.getColumn());
                    }
                }
                default -> {
                }
            }
        }
    }

}
