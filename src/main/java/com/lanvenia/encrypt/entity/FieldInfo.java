package com.lanvenia.encrypt.entity;

import com.lanvenia.encrypt.enums.EncryptType;

import java.lang.reflect.Method;

import lombok.Builder;
import lombok.Data;

/**
 * Field 信息
 */
@Data
@Builder
public class FieldInfo {

    /**
     * Field 名称
     */
    private String name;

    /**
     * 表字段名称
     */
    private String column;

    /**
     * Field Set 方法
     */
    private Method invokeSet;
    /**
     * Field Get 方法
     */
    private Method invokeGet;

    /**
     * 表名称
     */
    private String tableName;

    /**
     * 表实体类型
     */
    private Class<?> tableEntityType;

    /**
     * 加密规则
     */
    private ColumnRule rule;

    /**
     * 加密类型
     */
    private EncryptType encryptType;

    /**
     * 加密密钥
     */
    private String encryptKey;

}
