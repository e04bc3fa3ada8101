/*
 * Unit tests of JSQLStatementContext alone, without Spring. A rule covering customer.phone and
 * orders.card_no is applied to SQL strings, and each result is rendered as index:table.column. The
 * assertions check which placeholders, by 1-based position, are flagged and in what order.
 */
package com.lanvenia.encrypt.handler;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.lanvenia.encrypt.config.EncryptProperties;
import com.lanvenia.encrypt.entity.ColumnRule;
import com.lanvenia.encrypt.entity.EncryptInfo;
import com.lanvenia.encrypt.entity.EncryptRule;
import com.lanvenia.encrypt.entity.TableRule;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.sf.jsqlparser.JSQLParserException;

import org.junit.jupiter.api.Test;

class JSQLStatementContextTest {

    private static final EncryptRule RULE = rule();

    private static EncryptRule rule() {
        EncryptProperties properties = new EncryptProperties();
        properties.getTables().put("customer", new TableRule(Collections.singletonMap("phone", new ColumnRule())));
        properties.getTables().put("orders", new TableRule(Collections.singletonMap("card_no", new ColumnRule())));
        return new EncryptRule(properties);
    }

    /**
     * index:table.column
     */
    private static List<String> infos(String sql) throws JSQLParserException {
        List<EncryptInfo> infos = new JSQLStatementContext(sql, RULE).createEncryptInfos();
        return infos.stream().map(i -> i.getIndex() + ":" + i.getTableName() + "." + i.getColumnName()).collect(Collectors.toList());
    }

    @Test
    void insertAndUpdateBindValuesToTheirColumns() throws JSQLParserException {
        // name gets placeholder 1 and phone gets 2; only phone is ruled.
        assertThat(infos("INSERT INTO customer (name, phone) VALUES (?, ?)")).containsExactly("2:customer.phone");
        // Both SET and WHERE are scanned, and indices count across the whole statement, so the
        // WHERE phone is 4.
        assertThat(infos("UPDATE customer SET phone = ?, name = ? WHERE id = ? AND phone = ?"))
                .containsExactly("1:customer.phone", "4:customer.phone");
    }

    @Test
    void selectResolvesAliasesAndJoinedTables() throws JSQLParserException {
        // Aliases c and o resolve to their tables, and c.name at 1 is dropped as unruled.
        assertThat(infos("SELECT c.name FROM customer c JOIN orders o ON o.customer_id = c.id "
                + "WHERE c.name = ? AND o.card_no = ? AND c.phone = ?"))
                .containsExactly("2:orders.card_no", "3:customer.phone");
    }

    @Test
    void inAndLikeConditionsAreFound() throws JSQLParserException {
        // Each IN value and the placeholder inside CONCAT are reported, whatever the parentheses
        // or OR around them.
        assertThat(infos("SELECT * FROM customer WHERE (id = ? AND phone IN (?, ?)) OR phone LIKE CONCAT('%', ?, '%')"))
                .containsExactly("2:customer.phone", "3:customer.phone", "4:customer.phone");
    }

    @Test
    void nonColumnLeftSidesAreSkipped() throws JSQLParserException {
        // Literals and function calls on the left, as in UPPER(name), yield nothing, so only phone
        // at 4 remains.
        assertThat(infos("SELECT * FROM customer WHERE 'x' = name AND UPPER(name) LIKE ? AND UPPER(name) IN (?, ?) AND phone = ?"))
                .containsExactly("4:customer.phone");
    }

    @Test
    void subSelectsInFromAndInAreWalked() throws JSQLParserException {
        // Placeholders inside a FROM subquery are found, and the outer t.name is not ruled.
        assertThat(infos("SELECT * FROM (SELECT * FROM customer WHERE phone = ?) t WHERE t.name = ?"))
                .containsExactly("1:customer.phone");
        // A subquery on the right of IN is walked, and its alias c resolves to customer.
        assertThat(infos("SELECT * FROM orders WHERE card_no = ? AND customer_id IN (SELECT c.id FROM customer c WHERE c.phone = ?)"))
                .containsExactly("1:orders.card_no", "2:customer.phone");
    }

    @Test
    void columnsWithoutRuleAndUnparsableSql() throws JSQLParserException {
        // IS NULL has no placeholder and name is unruled, so nothing is found.
        assertThat(infos("DELETE FROM customer WHERE name = ? AND phone IS NULL")).isEmpty();
        // phone is ruled only for customer, so the same column on orders is skipped.
        assertThat(infos("SELECT * FROM orders WHERE phone = ?")).isEmpty();
        // Malformed SQL fails in the constructor with the parser's exception.
        assertThatThrownBy(() -> infos("SELEC phone FROM")).isInstanceOf(JSQLParserException.class);
    }
}
