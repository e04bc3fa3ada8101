/*
 * Calls EncryptPreParameterRewriter directly for a DELETE whose id placeholder maps to a Customer
 * property, with a rule marking customer.id for encryption. It checks the Long id is still 7
 * afterwards, so a ruled column holding a non-String value keeps its value and type.
 */
package com.lanvenia.encrypt.handler;

import static org.assertj.core.api.Assertions.assertThat;

import com.lanvenia.encrypt.app.Customer;
import com.lanvenia.encrypt.app.TestApplication;
import com.lanvenia.encrypt.config.EncryptProperties;
import com.lanvenia.encrypt.entity.ColumnRule;
import com.lanvenia.encrypt.entity.TableRule;
import com.lanvenia.encrypt.enums.EncryptType;

import java.util.Collections;

import net.sf.jsqlparser.JSQLParserException;

import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.session.Configuration;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * 转换表由 Spring 容器提供，因此在测试应用中运行
 */
@SpringBootTest(classes = TestApplication.class)
class EncryptPreParameterRewriterTest {

    @Test
    void numericValueOfRuledColumnKeepsItsType() throws JSQLParserException {
        ColumnRule idRule = new ColumnRule();
        idRule.setEncryptor(true);
        EncryptProperties properties = new EncryptProperties();
        properties.setEncryptType(EncryptType.AES);
        // Sixteen characters, a valid AES-128 key length.
        properties.setEncryptKey("abcdef0123456789");
        properties.getTables().put("customer", new TableRule(Collections.singletonMap("id", idRule)));
        Customer customer = new Customer();
        customer.setId(7L);
        new EncryptPreParameterRewriter(properties).rewrite("DELETE FROM customer WHERE id = ?", SqlCommandType.DELETE,
                Collections.singletonList(new ParameterMapping.Builder(new Configuration(), "id", Long.class).build()), customer);
        assertThat(customer.getId()).isEqualTo(7L);
    }
}
