/*
 * Turns one configuration key and value into part of a column rule. Keys matching
 * PROPERTIES_TABLE_RULE_REGEX name a table, a column and a property; only encryptor and split-char
 * or splitChar are applied. They go into a ColumnRule created the first time a table and column
 * appear, so several keys for the same column merge into one rule.
 */
package com.lanvenia.encrypt.util;

import static com.lanvenia.encrypt.constant.EncryptConstant.PROPERTIES_TABLE_RULE_REGEX;

import cn.hutool.core.convert.Convert;

import com.lanvenia.encrypt.entity.ColumnRule;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class RuleUtil {

    /**
     * 从配置项中解析表字段加解密规则
     *
     * @param key          配置 key
     * @param value        配置值
     * @param waitBuildMap Key 表名，Value 字段 + 加解密规则
     */
    public static void findTableRule(String key, Object value, Map<String, Map<String, ColumnRule>> waitBuildMap) {
        Matcher matcher = PROPERTIES_TABLE_RULE_REGEX.matcher(key);
        if (!matcher.matches()) {
            return;
        }
        String field = matcher.group("entityField");
        boolean isEncryptor = "encryptor".equals(field);
        boolean isSplitChar = "split-char".equals(field) || "splitChar".equals(field);
        // Keys that don't match, or that name another property, return before computeIfAbsent, so
        // they add no empty table or column entry.
        if (!isEncryptor && !isSplitChar) {
            return;
        }
        // LinkedHashMap keeps columns in first-seen order.
        ColumnRule columnRule = waitBuildMap.computeIfAbsent(matcher.group("tableName"), k -> new LinkedHashMap<>())
                .computeIfAbsent(matcher.group("columnName"), k -> new ColumnRule());
        // Spring Boot 会包装配置值，按文本读取
        String text = Convert.toStr(value);
        if (isEncryptor) {
            columnRule.setEncryptor(Convert.toBool(text));
        } else {
            columnRule.setSplitChar(Convert.toInt(text));
        }
    }
}
