/*
 * Handles the right side of an IN condition. Each expression in a plain list is recorded against
 * the single left-hand column, and a subquery is walked by a new ExpressionV sharing the result
 * list. Named and multi-row lists are only logged.
 */
package com.lanvenia.encrypt.jsqlparse.visitor;

import com.lanvenia.encrypt.jsqlparse.entity.JSQLCryptExpression;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.operators.relational.ExpressionList;
import net.sf.jsqlparser.expression.operators.relational.ItemsListVisitor;
import net.sf.jsqlparser.expression.operators.relational.MultiExpressionList;
import net.sf.jsqlparser.expression.operators.relational.NamedExpressionList;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.statement.select.SubSelect;

/**
 * IN 值列表访问器：每个值都与 IN 左侧字段组装
 */
@Slf4j
public class ItemsListV extends VisitorHandle implements ItemsListVisitor {

    /**
     * IN 左侧字段
     */
    private final Column column;

    /**
     * IN 条件 SQL 片段
     */
    private final String sql;

    /**
     * If column is null, handler records nothing for any value.
     */
    public ItemsListV(List<JSQLCryptExpression> list, Column column, String sql) {
        super(list);
        this.column = column;
        this.sql = sql;
    }

    @Override
    public void visit(ExpressionList expressionList) {
        // 'phone IN (?, ?)' yields two entries with the same column and fragment, each with its
        // own placeholder index.
        for (Expression each : expressionList.getExpressions()) {
            handler(column, each, sql);
        }
    }

    @Override
    public void visit(SubSelect subSelect) {
        new ExpressionV(list).visit(subSelect);
    }

    @Override
    public void visit(NamedExpressionList namedExpressionList) {
        log.debug("---> [Mybatis SQL 解析拦截] NamedExpressionList");
    }

    @Override
    public void visit(MultiExpressionList multiExprList) {
        log.debug("---> [Mybatis SQL 解析拦截] MultiExpressionList");
    }
}
