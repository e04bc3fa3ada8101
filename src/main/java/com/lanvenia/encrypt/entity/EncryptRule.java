/*
 * Holds the configured table rules, key and encryption type, and encrypts String parameter values
 * for columns that have a rule. getEncryptedValues is the entry point and finds the rule through
 * getColumnRule, which unwraps getColumnRuleOptional to null. isContainsColumn runs the same
 * lookup and returns only whether a rule exists. The three fields are read once in the
 * constructor, so a rule instance keeps the key and type it was built with.
 */
package com.lanvenia.encrypt.entity;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.map.MapUtil;

import com.lanvenia.encrypt.config.EncryptProperties;
import com.lanvenia.encrypt.enums.EncryptType;
import com.lanvenia.encrypt.util.EncryptUtil;

import java.util.Map;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;

import org.apache.ibatis.mapping.SqlCommandType;

@Slf4j
public class EncryptRule {

    /**
     * 加密表映射
     */
    private final Map<String, TableRule> tables;

    /**
     * 加密秘钥
     */
    private final String key;

    /**
     * 加密方式
     */
    private final EncryptType type;

    /**
     * Nothing here checks the key or type for null; they are passed on to EncryptUtil.encrypt only
     * when a column is actually encrypted.
     */
    public EncryptRule(final EncryptProperties properties) {
        tables = properties.getTables();
        key = properties.getEncryptKey();
        type = properties.getEncryptType();
    }

    public Object getEncryptedValues(final String tableName, final String columnName, final Object originalValues, final EncryptedValuesParams params) {
        // Only values whose class is exactly String are encrypted; null, numbers and every other
        // type are returned untouched.
        if (null == originalValues || !originalValues.getClass().equals(String.class)) {
            return originalValues;
        }
        final ColumnRule columnRule = getColumnRule(tableName, columnName);
        if (null == columnRule) {
            return originalValues;
        }
        Boolean encryptor = columnRule.getEncryptor();
        Integer splitChar = columnRule.getSplitChar();
        // encryptor is unboxed here, and splitChar is unboxed in the SELECT check below, so a
        // matched ColumnRule needs encryptor set, and splitChar too for queries.
        if (encryptor) {
            String originalStr = Convert.toStr(originalValues);
            int originalLen = originalStr.length();
            // params is only dereferenced on this encrypting path, so it may be null only when no
            // encryption happens.
            Boolean isAddIndex = params.getIsAddIndex();
            SqlCommandType sqlType = params.getSqlType();
            // 查询语句： 数据长度  不等于  规定的分割长度   --> 告警
            if (SqlCommandType.SELECT == sqlType && originalLen != splitChar) {
                // The warning does not stop encryption: with splitChar 4, a SELECT value "abc" of
                // length 3 logs this and is still encrypted.
                log.warn("---> [加密规则] 建议查询条件 {}.{} 的数据需要等于{}！", tableName, columnName, splitChar);
            }
            return EncryptUtil.encrypt(type, key, originalStr, splitChar, isAddIndex);
        }
        return originalValues;
    }

    /**
     * 根据指定表指定字段获取加密规则
     * @param tableName    表名
     * @param columnName   查询字段
     * @return ColumnRule
     */
    public Optional<ColumnRule> getColumnRuleOptional(String tableName, String columnName) {
        // Only the column name is lowercased, so configured column keys must be lowercase while
        // the table name must match its key exactly: "Phone" finds "phone", but table "T_User"
        // does not find "t_user". A null columnName throws NullPointerException.
        columnName = columnName.toLowerCase();
        TableRule tableRule = tables.get(tableName);
        if (null == tableRule) {
            return Optional.empty();
        }
        Map<String, ColumnRule> columnMap = tableRule.getColumns();
        // A table entry whose columns map is null or empty counts as having no rules.
        if (MapUtil.isEmpty(columnMap)) {
            return Optional.empty();
        }
        if (!columnMap.containsKey(columnName)) {
            return Optional.empty();
        }
        return Optional.of(columnMap.get(columnName));
    }

    /**
     * 根据表名判断字段是否支持加密
     * @param tableName         表名
     * @param columnName        字段名
     * @return boolean
     */
    public boolean isContainsColumn(String tableName, String columnName) {
        return getColumnRuleOptional(tableName, columnName).isPresent();
    }

    /**
     * 获取加密信息
     * @param tableName         表名称
     * @param columnName        字段名称
     * @return ColumnRule
     */
    private ColumnRule getColumnRule(String tableName, String columnName) {
        Optional<ColumnRule> columnRuleOptional = getColumnRuleOptional(tableName, columnName);
        return columnRuleOptional.isPresent() ? columnRuleOptional.get() : null;
    }
}
