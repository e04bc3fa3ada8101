/*
 * Holds one column's rule: an encrypt flag, default false, and a mask keep-length defaulting to
 * PAD_PRE_COUNT.
 */
package com.lanvenia.encrypt.entity;

import com.lanvenia.encrypt.constant.EncryptConstant;

import lombok.Data;

@Data
public final class ColumnRule {

    /**
     * 表字段是否加密
     */
    private Boolean encryptor = false;

    /**
     * 加密掩码，需要保留的字符长度
     */
    private Integer splitChar = EncryptConstant.PAD_PRE_COUNT;

}
