package com.lanvenia.encrypt.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * SQL 中需要加密的参数
 */
@Data
@AllArgsConstructor
public class EncryptInfo {

    /**
     * 参数位置，从 1 开始
     */
    private int index;

    /**
     * 表名称
     */
    private String tableName;

    /**
     * 字段名称
     */
    private String columnName;

}
