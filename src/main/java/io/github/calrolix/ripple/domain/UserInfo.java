/*
 * Maps one row of the user_info table: an auto-increment id, a username, a hashed password,
 * comma-separated permission codes and a deletion flag stored in the delFlag column.
 */
package io.github.calrolix.ripple.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户信息
 */
@Data
@TableName("user_info")
public class UserInfo implements Serializable {
    /**
     * The database assigns the id on insert, so leave it null when creating a user.
     */
    @TableId(type = IdType.AUTO)
    private Long id;
    /**
     * 用户名
     */
    private String username;
    /**
     * 密码（BCrypt）
     */
    private String password;
    /**
     * 权限，逗号分隔
     */
    private String permissions;
    /**
     * 删除标记，见DataStatusEnum
     */
    @TableField("delFlag")
    private Integer delFlag;
}
