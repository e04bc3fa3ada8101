/*
 * Flattens a select body into its plain SELECT branches in order, recursing into any nested
 * SetOperationList. 'A UNION B UNION C' yields three PlainSelects, and any other body type
 * contributes nothing.
 */
package com.lanvenia.encrypt.util;

import java.util.ArrayList;
import java.util.List;

import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.SelectBody;
import net.sf.jsqlparser.statement.select.SetOperationList;

public class ParseSQLUtil {

    /**
     * 获取查询语句中的全部 PlainSelect（含 UNION 等集合操作的各个分支）
     *
     * @param selectBody 查询体
     * @return PlainSelect 集合
     */
    public static List<PlainSelect> getPlainSelectList(SelectBody selectBody) {
        List<PlainSelect> plainSelectList = new ArrayList<>();
        if (selectBody instanceof PlainSelect) {
            plainSelectList.add((PlainSelect) selectBody);
        } else if (selectBody instanceof SetOperationList) {
            for (SelectBody each : ((SetOperationList) selectBody).getSelects()) {
                plainSelectList.addAll(getPlainSelectList(each));
            }
        }
        return plainSelectList;
    }
}
