/*
 * Base of the SQL visitors. It holds the result list shared by every nested visitor and turns a
 * column-value pair into a JSQLCryptExpression when the value is a placeholder.
 */
package com.lanvenia.encrypt.jsqlparse.visitor;

import com.lanvenia.encrypt.jsqlparse.entity.JSQLCryptExpression;

import java.util.List;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.Function;
import net.sf.jsqlparser.expression.JdbcParameter;
import net.sf.jsqlparser.schema.Column;

/**
 * 访问器公共处理：记录与字段比较的 SQL 参数
 */
public class VisitorHandle {

    /**
     * 所有层级共享的解析结果
     */
    protected final List<JSQLCryptExpression> list;

    public VisitorHandle(List<JSQLCryptExpression> list) {
        this.list = list;
    }

    /**
     * 字段与参数（? 或含 ? 的函数，如 CONCAT('%', ?, '%')）组装为加密表达式
     *
     * @param column     字段
     * @param expression 值
     * @param sql        条件 SQL 片段
     */
    public void handler(Column column, Expression expression, String sql) {
        // Only the first placeholder among a function's direct arguments is taken; a function with
        // none, a literal value, or a null column records nothing.
        if (expression instanceof Function && null != ((Function) expression).getParameters()) {
            for (Expression each : ((Function) expression).getParameters().getExpressions()) {
                if (each instanceof JdbcParameter) {
                    expression = each;
                    break;
                }
            }
        }
        if (null == column || !(expression instanceof JdbcParameter)) {
            return;
        }
        JSQLCryptExpression cryptExpression = new JSQLCryptExpression();
        // The index is the placeholder's 1-based position in the whole statement.
        cryptExpression.setIndex(((JdbcParameter) expression).getIndex());
        cryptExpression.setColumnName(column.getColumnName());
        // The qualifier may be an alias or a table name and is resolved later; unqualified columns
        // store null.
        cryptExpression.setAlias(null == column.getTable() ? null : column.getTable().getName());
        cryptExpression.setSql(sql);
        list.add(cryptExpression);
    }
}
