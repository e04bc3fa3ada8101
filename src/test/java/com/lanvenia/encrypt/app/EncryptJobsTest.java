/*
 * End-to-end tests against the Spring test application. Rows are inserted through the mapper, and
 * the raw column is read with JdbcTemplate, which skips MyBatis and its interceptors. Each test
 * checks that the stored text is not the plain phone while mapper reads return it decrypted.
 * Nothing here removes rows between tests, so assertions rely on phone values unique to each test.
 */
package com.lanvenia.encrypt.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest(classes = TestApplication.class)
class EncryptJobsTest {

    @Autowired
    private CustomerMapper mapper;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    private Long insert(String name, String phone) {
        Customer customer = new Customer();
        customer.setName(name);
        customer.setPhone(phone);
        mapper.insert(customer);
        return customer.getId();
    }

    private String stored(Long id) {
        return jdbcTemplate.queryForObject("SELECT phone FROM customer WHERE id = ?", String.class, id);
    }

    private static List<String> names(List<Customer> customers) {
        return customers.stream().map(Customer::getName).collect(Collectors.toList());
    }

    @Test
    void insertStoresCipherTextAndReadsBackPlain() {
        Long id = insert("alice", "13812345678");
        // The stored value must contain neither the first nor the last four digits, ruling out
        // plain or partly plain storage.
        assertThat(stored(id)).doesNotContain("1381").doesNotContain("5678");
        assertThat(mapper.selectById(id).getPhone()).isEqualTo("13812345678");
    }

    @Test
    void findsByEqualsLikeFragmentAndIn() {
        insert("bob", "13900009999");
        insert("carol", "13655550000");
        assertThat(names(mapper.selectList(new QueryWrapper<Customer>().eq("phone", "13900009999")))).containsExactly("bob");
        assertThat(names(mapper.selectByPhone("13900009999"))).containsExactly("bob");
        // '5555' occurs only inside carol's number, so the LIKE fragment must match her stored
        // text, and the returned phone must come back decrypted.
        List<Customer> found = mapper.selectByPhoneLike("5555");
        assertThat(names(found)).containsExactly("carol");
        assertThat(found.get(0).getPhone()).isEqualTo("13655550000");
        assertThat(names(mapper.selectList(new QueryWrapper<Customer>().in("phone", Arrays.asList("13900009999", "13655550000")))))
                .containsExactlyInAnyOrder("bob", "carol");
    }

    @Test
    void updateByIdReEncrypts() {
        Long id = insert("dave", "13511112222");
        String before = stored(id);
        Customer customer = new Customer();
        customer.setId(id);
        customer.setPhone("13533334444");
        mapper.updateById(customer);
        // The update must store a new ciphertext, and '3333' occurs only in the new number.
        assertThat(stored(id)).isNotEqualTo(before).doesNotContain("3333");
        assertThat(mapper.selectById(id).getPhone()).isEqualTo("13533334444");
    }

    @Test
    void statementWithIgnoredKeywordStaysPlain() {
        // The comment in insertPlain holds an ignore keyword, so the raw column keeps the plain
        // number.
        mapper.insertPlain("erin", "13477778888");
        assertThat(jdbcTemplate.queryForObject("SELECT phone FROM customer WHERE name = 'erin'", String.class)).isEqualTo("13477778888");
    }
}
