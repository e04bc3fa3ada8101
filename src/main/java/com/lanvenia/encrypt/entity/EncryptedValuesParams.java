package com.lanvenia.encrypt.entity;

import lombok.Data;

import org.apache.ibatis.mapping.SqlCommandType;

/**
 * Carries per-call options into EncryptRule.getEncryptedValues; isAddIndex starts true and sqlType
 * starts null.
 */
@Data
public class EncryptedValuesParams {

    /**
     * 是否附加索引, 默认为 true
     */
    private Boolean isAddIndex = Boolean.TRUE;

    /**
     * sql 类型
     */
    private SqlCommandType sqlType;

}
