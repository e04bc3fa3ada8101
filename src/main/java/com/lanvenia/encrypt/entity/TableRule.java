/*
 * Wraps one table's column rules, keyed by database column name, which DecryptToolKit matches
 * against entity columns.
 */
package com.lanvenia.encrypt.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ToString(callSuper = false)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public final class TableRule {

    /**
     * Insertion-ordered, so entries keep the order in which they were added.
     */
    private Map<String, ColumnRule> columns = new LinkedHashMap<>();

}
