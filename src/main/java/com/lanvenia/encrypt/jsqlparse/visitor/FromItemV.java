/*
 * Handles FROM items during the SQL walk. A derived-table subquery is passed to a new ExpressionV
 * that shares the same result list, so its placeholders are collected with the outer ones. Tables,
 * sub-joins, lateral subqueries, VALUES lists, table functions and parenthesized items are only
 * logged at debug level, so this visitor collects no placeholders from them.
 */
package com.lanvenia.encrypt.jsqlparse.visitor;

import com.lanvenia.encrypt.jsqlparse.entity.JSQLCryptExpression;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.select.FromItemVisitor;
import net.sf.jsqlparser.statement.select.LateralSubSelect;
import net.sf.jsqlparser.statement.select.ParenthesisFromItem;
import net.sf.jsqlparser.statement.select.SubJoin;
import net.sf.jsqlparser.statement.select.SubSelect;
import net.sf.jsqlparser.statement.select.TableFunction;
import net.sf.jsqlparser.statement.select.ValuesList;

/**
 * FROM 子句访问器：子查询按条件子查询同样解析，其余只记录日志
 */
@Slf4j
public class FromItemV extends VisitorHandle implements FromItemVisitor {

    public FromItemV(List<JSQLCryptExpression> list) {
        super(list);
    }

    @Override
    public void visit(SubSelect subSelect) {
        // Sharing list keeps all entries in one ordered result, and the subquery's own columns
        // supply their qualifiers.
        new ExpressionV(list).visit(subSelect);
    }

    @Override
    public void visit(Table tableName) {
        log.debug("---> [Mybatis SQL 解析拦截] Table");
    }

    @Override
    public void visit(SubJoin subjoin) {
        log.debug("---> [Mybatis SQL 解析拦截] SubJoin");
    }

    @Override
    public void visit(LateralSubSelect lateralSubSelect) {
        log.debug("---> [Mybatis SQL 解析拦截] LateralSubSelect");
    }

    @Override
    public void visit(ValuesList valuesList) {
        log.debug("---> [Mybatis SQL 解析拦截] ValuesList");
    }

    @Override
    public void visit(TableFunction tableFunction) {
        log.debug("---> [Mybatis SQL 解析拦截] TableFunction");
    }

    @Override
    public void visit(ParenthesisFromItem aThis) {
        log.debug("---> [Mybatis SQL 解析拦截] ParenthesisFromItem");
    }
}
