/*
 * Walks a JSqlParser condition tree and passes equality and LIKE conditions to the inherited
 * handler, and IN lists to ItemsListV. Parenthesis, AND, OR and XOR nodes are split apart, and
 * each part is visited by a new ExpressionV built from the inherited list field, so the walk is
 * depth first with the left operand before the right. A subquery enters through visit(SubSelect),
 * which sends each plain select's FROM item to FromItemV and its WHERE back into this class. Every
 * other node type only writes a debug log and is not descended into, so conditions nested under
 * such nodes are never reached.
 */
package com.lanvenia.encrypt.jsqlparse.visitor;

import cn.hutool.core.collection.CollUtil;

import com.lanvenia.encrypt.jsqlparse.entity.JSQLCryptExpression;
import com.lanvenia.encrypt.util.ParseSQLUtil;

import java.util.List;

import net.sf.jsqlparser.expression.AllValue;
import net.sf.jsqlparser.expression.AnalyticExpression;
import net.sf.jsqlparser.expression.AnyComparisonExpression;
import net.sf.jsqlparser.expression.ArrayConstructor;
import net.sf.jsqlparser.expression.ArrayExpression;
import net.sf.jsqlparser.expression.CaseExpression;
import net.sf.jsqlparser.expression.CastExpression;
import net.sf.jsqlparser.expression.CollateExpression;
import net.sf.jsqlparser.expression.ConnectByRootOperator;
import net.sf.jsqlparser.expression.DateTimeLiteralExpression;
import net.sf.jsqlparser.expression.DateValue;
import net.sf.jsqlparser.expression.DoubleValue;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.ExpressionVisitor;
import net.sf.jsqlparser.expression.ExtractExpression;
import net.sf.jsqlparser.expression.Function;
import net.sf.jsqlparser.expression.HexValue;
import net.sf.jsqlparser.expression.IntervalExpression;
import net.sf.jsqlparser.expression.JdbcNamedParameter;
import net.sf.jsqlparser.expression.JdbcParameter;
import net.sf.jsqlparser.expression.JsonAggregateFunction;
import net.sf.jsqlparser.expression.JsonExpression;
import net.sf.jsqlparser.expression.JsonFunction;
import net.sf.jsqlparser.expression.KeepExpression;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.MySQLGroupConcat;
import net.sf.jsqlparser.expression.NextValExpression;
import net.sf.jsqlparser.expression.NotExpression;
import net.sf.jsqlparser.expression.NullValue;
import net.sf.jsqlparser.expression.NumericBind;
import net.sf.jsqlparser.expression.OracleHierarchicalExpression;
import net.sf.jsqlparser.expression.OracleHint;
import net.sf.jsqlparser.expression.OracleNamedFunctionParameter;
import net.sf.jsqlparser.expression.OverlapsCondition;
import net.sf.jsqlparser.expression.Parenthesis;
import net.sf.jsqlparser.expression.RowConstructor;
import net.sf.jsqlparser.expression.RowGetExpression;
import net.sf.jsqlparser.expression.SafeCastExpression;
import net.sf.jsqlparser.expression.SignedExpression;
import net.sf.jsqlparser.expression.StringValue;
import net.sf.jsqlparser.expression.TimeKeyExpression;
import net.sf.jsqlparser.expression.TimeValue;
import net.sf.jsqlparser.expression.TimestampValue;
import net.sf.jsqlparser.expression.TimezoneExpression;
import net.sf.jsqlparser.expression.TryCastExpression;
import net.sf.jsqlparser.expression.UserVariable;
import net.sf.jsqlparser.expression.ValueListExpression;
import net.sf.jsqlparser.expression.VariableAssignment;
import net.sf.jsqlparser.expression.WhenClause;
import net.sf.jsqlparser.expression.XMLSerializeExpr;
import net.sf.jsqlparser.expression.operators.arithmetic.Addition;
import net.sf.jsqlparser.expression.operators.arithmetic.BitwiseAnd;
import net.sf.jsqlparser.expression.operators.arithmetic.BitwiseLeftShift;
import net.sf.jsqlparser.expression.operators.arithmetic.BitwiseOr;
import net.sf.jsqlparser.expression.operators.arithmetic.BitwiseRightShift;
import net.sf.jsqlparser.expression.operators.arithmetic.BitwiseXor;
import net.sf.jsqlparser.expression.operators.arithmetic.Concat;
import net.sf.jsqlparser.expression.operators.arithmetic.Division;
import net.sf.jsqlparser.expression.operators.arithmetic.IntegerDivision;
import net.sf.jsqlparser.expression.operators.arithmetic.Modulo;
import net.sf.jsqlparser.expression.operators.arithmetic.Multiplication;
import net.sf.jsqlparser.expression.operators.arithmetic.Subtraction;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.conditional.OrExpression;
import net.sf.jsqlparser.expression.operators.conditional.XorExpression;
import net.sf.jsqlparser.expression.operators.relational.Between;
import net.sf.jsqlparser.expression.operators.relational.EqualsTo;
import net.sf.jsqlparser.expression.operators.relational.ExistsExpression;
import net.sf.jsqlparser.expression.operators.relational.FullTextSearch;
import net.sf.jsqlparser.expression.operators.relational.GeometryDistance;
import net.sf.jsqlparser.expression.operators.relational.GreaterThan;
import net.sf.jsqlparser.expression.operators.relational.GreaterThanEquals;
import net.sf.jsqlparser.expression.operators.relational.InExpression;
import net.sf.jsqlparser.expression.operators.relational.IsBooleanExpression;
import net.sf.jsqlparser.expression.operators.relational.IsDistinctExpression;
import net.sf.jsqlparser.expression.operators.relational.IsNullExpression;
import net.sf.jsqlparser.expression.operators.relational.ItemsList;
import net.sf.jsqlparser.expression.operators.relational.JsonOperator;
import net.sf.jsqlparser.expression.operators.relational.LikeExpression;
import net.sf.jsqlparser.expression.operators.relational.Matches;
import net.sf.jsqlparser.expression.operators.relational.MinorThan;
import net.sf.jsqlparser.expression.operators.relational.MinorThanEquals;
import net.sf.jsqlparser.expression.operators.relational.NotEqualsTo;
import net.sf.jsqlparser.expression.operators.relational.RegExpMatchOperator;
import net.sf.jsqlparser.expression.operators.relational.RegExpMySQLOperator;
import net.sf.jsqlparser.expression.operators.relational.SimilarToExpression;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.statement.select.AllColumns;
import net.sf.jsqlparser.statement.select.AllTableColumns;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.SubSelect;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extends VisitorHandle for the list field and the handler method used below, and implements
 * ExpressionVisitor, so a node's accept call picks exactly one of these visit overloads by the
 * node's runtime type.
 */
public class ExpressionV extends VisitorHandle implements ExpressionVisitor {
    private static final Logger log = LoggerFactory.getLogger(ExpressionV.class);

    /**
     * Nested visitors created in this class are all constructed from the inherited list field
     * rather than a new list, so a whole condition tree is handled against one collection.
     */
    public ExpressionV(List<JSQLCryptExpression> list) {
        super(list);
    }

    @Override
    public void visit(Parenthesis parenthesis) {
        // Unwraps one level of brackets and lets a fresh visitor dispatch on the inner node, so (a
        // = ? AND b = ?) is processed exactly as the AND itself would be.
        Expression expression = parenthesis.getExpression();
        expression.accept(new ExpressionV(list));
    }

    @Override
    public void visit(SubSelect subSelect) {

        // CollUtil.isNotEmpty is false for both null and an empty list, so a body yielding no
        // plain selects is skipped without error.
        List<PlainSelect> plainSelectList = ParseSQLUtil.getPlainSelectList(subSelect.getSelectBody());
        if (CollUtil.isNotEmpty(plainSelectList)) {
            for (PlainSelect plain : plainSelectList) {
                // Only the FROM item and the WHERE of each subquery select are visited; its select
                // items, GROUP BY and HAVING are not. Both parts are null-checked because a select
                // may have neither.
                FromItem fromItem = plain.getFromItem();
                if (null != fromItem) {
                    fromItem.accept(new FromItemV(list));
                }
                Expression expression = plain.getWhere();
                if (null != expression) {
                    expression.accept(new ExpressionV(list));
                }
            }
        }

    }

    /**
     * Equality is a case that gets collected: handler receives the left column, the right
     * expression and the condition text. For phone = ?, that is the column phone, the JDBC
     * parameter ? and the string "phone = ?". Whatever the right side is (?, 'x' or another
     * column), handler is still called.
     */
    @Override
    public void visit(EqualsTo equalsTo) {
        Expression leftExp = equalsTo.getLeftExpression();
        //TODO 此处简单处理， 视情况处理
        // Any left side other than a Column, such as 1 = col, 'x' = col or UPPER(col) = ?, leaves
        // the column null, and handler is still called with null and the right side.
        Column leftExpression = leftExp instanceof Column ? (Column) leftExp : null;
        //调用处理器进行字段组装
        handler(leftExpression, equalsTo.getRightExpression(), equalsTo.toString());
    }

    /**
     * The inequality and ordering comparisons (<>, >, >=, <, <=) only log; their operands are not
     * visited and handler is not called, so a condition such as phone <> ? is not collected.
     */
    @Override
    public void visit(NotEqualsTo notEqualsTo) {
        log.debug("---> [Mybatis SQL 解析拦截] notEqualsTo");
    }

    @Override
    public void visit(GreaterThan greaterThan) {
        log.debug("---> [Mybatis SQL 解析拦截] greaterThan");
    }

    @Override
    public void visit(GreaterThanEquals greaterThanEquals) {
        log.debug("---> [Mybatis SQL 解析拦截] greaterThanEquals");
    }

    @Override
    public void visit(MinorThan minorThan) {
        log.debug("---> [Mybatis SQL 解析拦截] minorThan");
    }

    @Override
    public void visit(MinorThanEquals minorThanEquals) {
        log.debug("---> [Mybatis SQL 解析拦截] minorThanEquals");
    }

    /**
     * LIKE follows the same path as equality. NOT LIKE also reaches this method as a
     * LikeExpression with its not flag set; the flag is not checked, so both forms reach handler,
     * and the text passed in includes the NOT.
     */
    @Override
    public void visit(LikeExpression likeExpression) {
        Expression leftExp = likeExpression.getLeftExpression();
        // As with EqualsTo, a left side other than a Column, such as UPPER(col) LIKE ?, leaves the
        // column null.
        Column leftExpression = leftExp instanceof Column ? (Column) leftExp : null;
        //调用处理器进行字段组装
        handler(leftExpression, likeExpression.getRightExpression(), likeExpression.toString());
    }

    /**
     * Each operand gets its own fresh visitor, so a chain a = ? AND b LIKE ? AND c = ? is walked
     * left to right, and handler runs for a, then b, then c, however the parser nests the ANDs.
     */
    @Override
    public void visit(AndExpression andExpression) {
        Expression leftExpression = andExpression.getLeftExpression();
        if (null != leftExpression) {
            leftExpression.accept(new ExpressionV(list));
        }
        Expression rightExpression = andExpression.getRightExpression();
        if (null != rightExpression) {
            rightExpression.accept(new ExpressionV(list));
        }
    }

    /**
     * Same left-then-right walk as AND; the operator makes no difference to what is collected, so
     * both sides of an OR are processed.
     */
    @Override
    public void visit(OrExpression orExpression) {

        Expression leftExpression = orExpression.getLeftExpression();
        if (null != leftExpression) {
            leftExpression.accept(new ExpressionV(list));
        }
        Expression rightExpression = orExpression.getRightExpression();
        if (null != rightExpression) {
            rightExpression.accept(new ExpressionV(list));
        }
    }

    /**
     * Same walk as AND and OR, with each present operand visited in turn.
     */
    @Override
    public void visit(XorExpression xorExpression) {
        Expression leftExpression = xorExpression.getLeftExpression();
        if (null != leftExpression) {
            leftExpression.accept(new ExpressionV(list));
        }
        Expression rightExpression = xorExpression.getRightExpression();
        if (null != rightExpression) {
            rightExpression.accept(new ExpressionV(list));
        }

    }

    @Override
    public void visit(InExpression inExpression) {
        // A plain Column on the left only logs in visit(Column); visiting the left side still
        // matters when it is a Parenthesis, which gets unwrapped.
        Expression leftExpression = inExpression.getLeftExpression();
        if (leftExpression != null) {
            leftExpression.accept(new ExpressionV(list));
        }

        // The right side can be held as an Expression, as an ItemsList, or both; each present form
        // is visited, the expression by this class and the list by ItemsListV.
        Expression rightExpression = inExpression.getRightExpression();
        if (rightExpression != null) {
            rightExpression.accept(new ExpressionV(list));
        }
        ItemsList rightItemsList = inExpression.getRightItemsList();

        // ItemsListV gets the list, the left column and the whole IN text. For phone IN (?, ?),
        // that is the column phone and the string "phone IN (?, ?)".
        if (rightItemsList != null) {
            // A left side other than a Column, such as UPPER(col) IN (?, ?), passes a null column.
            Column leftExp = leftExpression instanceof Column ? (Column) leftExpression : null;
            rightItemsList.accept(new ItemsListV(list, leftExp, inExpression.toString()));

        }

        // Logged after both sides have been walked, so the debug line follows any logs written by
        // nested visits.
        log.debug("---> [Mybatis SQL 解析拦截] inExpression");

    }

    /**
     * IS NULL and IS NOT NULL only log; the column is not passed to handler.
     */
    @Override
    public void visit(IsNullExpression isNullExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] isNullExpression");
    }

    @Override
    public void visit(BitwiseRightShift bitwiseRightShift) {
        log.debug("---> [Mybatis SQL 解析拦截] BitwiseRightShift");
    }

    @Override
    public void visit(BitwiseLeftShift bitwiseLeftShift) {
        log.debug("---> [Mybatis SQL 解析拦截] BitwiseLeftShift");
    }

    /**
     * 空值
     *
     * @param nullValue
     */
    @Override
    public void visit(NullValue nullValue) {

        log.debug("---> [Mybatis SQL 解析拦截] NullValue");
    }

    /**
     * Function calls are not descended into, so a column or subquery among a function's arguments
     * is not visited.
     */
    @Override
    public void visit(Function function) {
        log.debug("---> [Mybatis SQL 解析拦截] Function");
    }

    @Override
    public void visit(SignedExpression signedExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] SignedExpression");
    }

    /**
     * Reached only when a parameter is itself the visited node; a ? on the right of = or LIKE goes
     * to handler as an expression instead of coming here.
     */
    @Override
    public void visit(JdbcParameter jdbcParameter) {
        log.debug("---> [Mybatis SQL 解析拦截] JdbcParameter");
    }

    @Override
    public void visit(JdbcNamedParameter jdbcNamedParameter) {
        log.debug("---> [Mybatis SQL 解析拦截] JdbcNamedParameter");
    }

    @Override
    public void visit(DoubleValue doubleValue) {
        log.debug("---> [Mybatis SQL 解析拦截] DoubleValue");
    }

    @Override
    public void visit(LongValue longValue) {
        log.debug("---> [Mybatis SQL 解析拦截] LongValue");
    }

    @Override
    public void visit(HexValue hexValue) {
        log.debug("---> [Mybatis SQL 解析拦截] HexValue");
    }

    @Override
    public void visit(DateValue dateValue) {
        log.debug("---> [Mybatis SQL 解析拦截] DateValue");
    }

    @Override
    public void visit(TimeValue timeValue) {
        log.debug("---> [Mybatis SQL 解析拦截] TimeValue");
    }

    @Override
    public void visit(TimestampValue timestampValue) {
        log.debug("---> [Mybatis SQL 解析拦截] TimestampValue");
    }

    @Override
    public void visit(StringValue stringValue) {
        log.debug("---> [Mybatis SQL 解析拦截] StringValue");
    }

    /**
     * The arithmetic operators (addition, division, multiplication, subtraction, modulo) only log,
     * and their operands are not visited.
     */
    @Override
    public void visit(Addition addition) {
        log.debug("---> [Mybatis SQL 解析拦截] Addition");
    }

    @Override
    public void visit(Division division) {
        log.debug("---> [Mybatis SQL 解析拦截] Division");
    }

    @Override
    public void visit(IntegerDivision division) {
        log.debug("---> [Mybatis SQL 解析拦截] IntegerDivision");
    }

    @Override
    public void visit(Multiplication multiplication) {
        log.debug("---> [Mybatis SQL 解析拦截] Multiplication");
    }

    @Override
    public void visit(Subtraction subtraction) {
        log.debug("---> [Mybatis SQL 解析拦截] Subtraction");
    }

    /**
     * Neither bound is visited and handler is not called, so phone BETWEEN ? AND ? is not
     * collected.
     */
    @Override
    public void visit(Between between) {
        log.debug("---> [Mybatis SQL 解析拦截] Between");
    }

    @Override
    public void visit(OverlapsCondition overlapsCondition) {
        log.debug("---> [Mybatis SQL 解析拦截] overlapsCondition");
    }

    @Override
    public void visit(FullTextSearch fullTextSearch) {
        log.debug("---> [Mybatis SQL 解析拦截] FullTextSearch");
    }

    @Override
    public void visit(IsBooleanExpression isBooleanExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] IsBooleanExpression");
    }

    /**
     * 表字段
     *
     * @param tableColumn
     */
    @Override
    public void visit(Column tableColumn) {
        log.debug("---> [Mybatis SQL 解析拦截] Column");
    }

    /**
     * CASE and its WHEN clauses are not descended into, so comparisons inside their branches are
     * not collected.
     */
    @Override
    public void visit(CaseExpression caseExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] CaseExpression");
    }

    @Override
    public void visit(WhenClause whenClause) {
        log.debug("---> [Mybatis SQL 解析拦截] WhenClause");
    }

    /**
     * Only logs, so unlike visit(SubSelect), the FROM and WHERE of the select inside EXISTS
     * (SELECT ...) are not walked.
     */
    @Override
    public void visit(ExistsExpression existsExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] ExistsExpression");
    }

    /**
     * ANY and SOME comparisons against a subquery only log, and the subquery is not walked.
     */
    @Override
    public void visit(AnyComparisonExpression anyComparisonExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] AnyComparisonExpression");
    }

    @Override
    public void visit(Concat concat) {
        log.debug("---> [Mybatis SQL 解析拦截] Concat");
    }

    @Override
    public void visit(Matches matches) {
        log.debug("---> [Mybatis SQL 解析拦截] Matches");
    }

    @Override
    public void visit(BitwiseAnd bitwiseAnd) {
        log.debug("---> [Mybatis SQL 解析拦截] BitwiseAnd");
    }

    @Override
    public void visit(BitwiseOr bitwiseOr) {
        log.debug("---> [Mybatis SQL 解析拦截] BitwiseOr");
    }

    @Override
    public void visit(BitwiseXor bitwiseXor) {
        log.debug("---> [Mybatis SQL 解析拦截] BitwiseXor");
    }

    /**
     * Casts are not unwrapped, so CAST(phone AS CHAR) = ? reaches visit(EqualsTo) with a left side
     * that is not a Column.
     */
    @Override
    public void visit(CastExpression cast) {
        log.debug("---> [Mybatis SQL 解析拦截] CastExpression");
    }

    @Override
    public void visit(TryCastExpression cast) {
        log.debug("---> [Mybatis SQL 解析拦截] TryCastExpression");
    }

    @Override
    public void visit(SafeCastExpression cast) {
        log.debug("---> [Mybatis SQL 解析拦截] cast");
    }

    @Override
    public void visit(Modulo modulo) {
        log.debug("---> [Mybatis SQL 解析拦截] Modulo");
    }

    @Override
    public void visit(AnalyticExpression analyticExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] AnalyticExpression");
    }

    @Override
    public void visit(ExtractExpression extractExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] ExtractExpression");
    }

    @Override
    public void visit(IntervalExpression intervalExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] IntervalExpression");
    }

    @Override
    public void visit(OracleHierarchicalExpression oracleHierarchicalExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] OracleHierarchicalExpression");
    }

    @Override
    public void visit(RegExpMatchOperator regExpMatchOperator) {
        log.debug("---> [Mybatis SQL 解析拦截] RegExpMatchOperator");
    }

    @Override
    public void visit(JsonExpression jsonExpr) {
        log.debug("---> [Mybatis SQL 解析拦截] JsonExpression");
    }

    @Override
    public void visit(JsonOperator jsonExpr) {
        log.debug("---> [Mybatis SQL 解析拦截] JsonOperator");
    }

    @Override
    public void visit(RegExpMySQLOperator regExpMySQLOperator) {
        log.debug("---> [Mybatis SQL 解析拦截] RegExpMySQLOperator");
    }

    @Override
    public void visit(UserVariable userVariable) {
        log.debug("---> [Mybatis SQL 解析拦截] UserVariable");
    }

    @Override
    public void visit(NumericBind numericBind) {
        log.debug("---> [Mybatis SQL 解析拦截] NumericBind");
    }

    @Override
    public void visit(KeepExpression keepExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] KeepExpression");
    }

    @Override
    public void visit(MySQLGroupConcat groupConcat) {
        log.debug("---> [Mybatis SQL 解析拦截] MySQLGroupConcat");
    }

    @Override
    public void visit(ValueListExpression valueList) {
        log.debug("---> [Mybatis SQL 解析拦截] ValueListExpression");
    }

    @Override
    public void visit(RowConstructor rowConstructor) {
        log.debug("---> [Mybatis SQL 解析拦截] RowConstructor");
    }

    @Override
    public void visit(RowGetExpression rowGetExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] RowGetExpression");
    }

    @Override
    public void visit(OracleHint hint) {
        log.debug("---> [Mybatis SQL 解析拦截] OracleHint");
    }

    @Override
    public void visit(TimeKeyExpression timeKeyExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] TimeKeyExpression");
    }

    @Override
    public void visit(DateTimeLiteralExpression literal) {
        log.debug("---> [Mybatis SQL 解析拦截] DateTimeLiteralExpression");
    }

    /**
     * NOT ends the walk at this node: a wrapped condition such as NOT (phone = ?) never reaches
     * visit(Parenthesis) or visit(EqualsTo).
     */
    @Override
    public void visit(NotExpression notExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] NotExpression");
    }

    @Override
    public void visit(NextValExpression nextValExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] NextValExpression");
    }

    @Override
    public void visit(CollateExpression collateExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] CollateExpression");
    }

    @Override
    public void visit(SimilarToExpression similarToExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] SimilarToExpression");
    }

    @Override
    public void visit(ArrayExpression arrayExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] ArrayExpression");
    }

    @Override
    public void visit(ArrayConstructor arrayConstructor) {
        log.debug("---> [Mybatis SQL 解析拦截] ArrayConstructor");
    }

    @Override
    public void visit(VariableAssignment variableAssignment) {
        log.debug("---> [Mybatis SQL 解析拦截] VariableAssignment");
    }

    @Override
    public void visit(XMLSerializeExpr xmlSerializeExpr) {
        log.debug("---> [Mybatis SQL 解析拦截] XMLSerializeExpr");
    }

    @Override
    public void visit(TimezoneExpression timezoneExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] TimezoneExpression");
    }

    @Override
    public void visit(JsonAggregateFunction jsonAggregateFunction) {
        log.debug("---> [Mybatis SQL 解析拦截] JsonAggregateFunction");
    }

    @Override
    public void visit(JsonFunction jsonFunction) {
        log.debug("---> [Mybatis SQL 解析拦截] JsonFunction");
    }

    @Override
    public void visit(ConnectByRootOperator connectByRootOperator) {
        log.debug("---> [Mybatis SQL 解析拦截] ConnectByRootOperator");
    }

    @Override
    public void visit(OracleNamedFunctionParameter oracleNamedFunctionParameter) {
        log.debug("---> [Mybatis SQL 解析拦截] OracleNamedFunctionParameter");
    }

    /**
     * Star select items (* and t.*) only log.
     */
    @Override
    public void visit(AllColumns allColumns) {
        log.debug("---> [Mybatis SQL 解析拦截] AllColumns");
    }

    @Override
    public void visit(AllTableColumns allTableColumns) {
        log.debug("---> [Mybatis SQL 解析拦截] AllTableColumns");
    }

    @Override
    public void visit(AllValue allValue) {
        log.debug("---> [Mybatis SQL 解析拦截] AllValue");
    }

    @Override
    public void visit(IsDistinctExpression isDistinctExpression) {
        log.debug("---> [Mybatis SQL 解析拦截] IsDistinctExpression");
    }

    /**
     * Ends descent at this node, as do all the log-only overloads in this class.
     */
    @Override
    public void visit(GeometryDistance geometryDistance) {
        log.debug("---> [Mybatis SQL 解析拦截] IsDistinctExpression");
    }
}
