/*
 * Parses one SQL string with JSqlParser and records every table with its alias. It then walks the
 * statement to collect JDBC placeholders bound to columns, and keeps those whose table and column
 * the encryption rule covers. INSERT columns and UPDATE SET columns are paired with their values
 * by position, and UPDATE and DELETE conditions are walked from WHERE. A SELECT is handed to
 * ExpressionV as if it were a subquery. The constructor fills mainTable and tableNames, which
 * createEncryptInfos reads to resolve each column's qualifier to a table.
 */
package com.lanvenia.encrypt.handler;

import com.lanvenia.encrypt.entity.EncryptInfo;
import com.lanvenia.encrypt.entity.EncryptRule;
import com.lanvenia.encrypt.jsqlparse.entity.JSQLCryptExpression;
import com.lanvenia.encrypt.jsqlparse.visitor.ExpressionV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.operators.relational.ExpressionList;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.delete.Delete;
import net.sf.jsqlparser.statement.insert.Insert;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.statement.select.SubSelect;
import net.sf.jsqlparser.statement.update.Update;
import net.sf.jsqlparser.statement.update.UpdateSet;
import net.sf.jsqlparser.util.TablesNamesFinder;

/**
 * 解析 SQL，按加密规则找出需要加密的参数
 */
public class JSQLStatementContext {

    private final Statement statement;

    private final EncryptRule rule;

    /**
     * 表名及表别名 -> 表名
     */
    private final Map<String, String> tableNames = new HashMap<>();

    /**
     * 主表：语句中的第一张表，未限定表名的字段属于主表
     */
    private String mainTable;

    /**
     * Throws JSQLParserException for SQL the parser rejects, so no context exists for such a
     * statement. The first table visited becomes mainTable; for 'FROM customer c JOIN orders o' it
     * is customer, and tableNames holds customer, c, orders and o. A later table or alias with the
     * same name replaces the earlier mapping.
     */
    public JSQLStatementContext(String sql, EncryptRule rule) throws JSQLParserException {
        this.statement = CCJSqlParserUtil.parse(sql);
        this.rule = rule;
        new TablesNamesFinder() {
            @Override
            public void visit(Table table) {
                super.visit(table);
                if (null == mainTable) {
                    mainTable = table.getName();
                }
                tableNames.put(table.getName(), table.getName());
                if (null != table.getAlias()) {
                    tableNames.put(table.getAlias().getName(), table.getName());
                }
            }
        }.getTableList(statement);
    }

    /**
     * 获取需要加密的参数
     *
     * @return 加密信息
     */
    public List<EncryptInfo> createEncryptInfos() {
        List<JSQLCryptExpression> list = new ArrayList<>();
        ExpressionV visitor = new ExpressionV(list);
        Expression where = null;
        if (statement instanceof Insert) {
            Insert insert = (Insert) statement;
            // No pairs are made when the INSERT lists no columns or its values are not a plain
            // expression list.
            if (null != insert.getColumns() && insert.getItemsList() instanceof ExpressionList) {
                handlePairs(visitor, insert.getColumns(), ((ExpressionList) insert.getItemsList()).getExpressions());
            }
        } else if (statement instanceof Update) {
            Update update = (Update) statement;
            for (UpdateSet updateSet : update.getUpdateSets()) {
                handlePairs(visitor, updateSet.getColumns(), updateSet.getExpressions());
            }
            where = update.getWhere();
        } else if (statement instanceof Delete) {
            where = ((Delete) statement).getWhere();
        } else if (statement instanceof Select) {
            // 与条件中的子查询同样解析：每个 PlainSelect 的 FROM 子查询及 WHERE
            visitor.visit(new SubSelect().withSelectBody(((Select) statement).getSelectBody()));
        }
        if (null != where) {
            where.accept(visitor);
        }
        List<EncryptInfo> encryptInfos = new ArrayList<>();
        for (JSQLCryptExpression each : list) {
            String alias = each.getAlias();
            // Unqualified columns, including those inside subqueries, go to mainTable; a qualifier
            // not in tableNames is used as the table name itself.
            String tableName = null == alias ? mainTable : tableNames.getOrDefault(alias, alias);
            if (rule.isContainsColumn(tableName, each.getColumnName())) {
                encryptInfos.add(new EncryptInfo(each.getIndex(), tableName, each.getColumnName()));
            }
        }
        return encryptInfos;
    }

    /**
     * 字段与值一一对应（INSERT 的字段/值，UPDATE 的 SET）
     */
    private void handlePairs(ExpressionV visitor, List<Column> columns, List<Expression> values) {
        // Pairing stops at the shorter list, so extra columns or values are ignored.
        for (int i = 0; i < columns.size() && i < values.size(); i++) {
            // The fragment text, e.g. 'phone = ?', is kept with the entry.
            visitor.handler(columns.get(i), values.get(i), columns.get(i) + " = " + values.get(i));
        }
    }
}
