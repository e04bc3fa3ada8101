/*
 * Command-line demo: each name:phone argument is inserted through the mapper. Every stored row is
 * then printed straight from the table with JdbcTemplate. Each phone is then looked up by equality
 * and by LIKE on its last four characters, and finally all phones are looked up together with IN.
 */
package com.lanvenia.encrypt.example;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.CommandLineRunner;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * 参数为 name:phone：逐个保存，打印表中所存内容，再按手机号查询
 */
@Component
public class CustomerRunner implements CommandLineRunner {

    private final CustomerMapper mapper;

    private final JdbcTemplate jdbcTemplate;

    public CustomerRunner(CustomerMapper mapper, JdbcTemplate jdbcTemplate) {
        this.mapper = mapper;
        this.jdbcTemplate = jdbcTemplate;
    }

    @Override
    public void run(String... args) {
        List<String> phones = new ArrayList<>();
        for (String arg : args) {
            // A limit of 2 splits only at the first colon: 'ann:1:2' gives phone '1:2', and an
            // argument with no colon gives an empty phone.
            String[] pair = arg.split(":", 2);
            Customer customer = new Customer();
            customer.setName(pair[0]);
            customer.setPhone(pair.length > 1 ? pair[1] : "");
            phones.add(customer.getPhone());
            mapper.insert(customer);
        }
        System.out.println("== stored in table customer:");
        // Raw SQL outside the mapper shows the column values as stored; row keys are the
        // upper-case labels the database reports.
        jdbcTemplate.queryForList("SELECT id, name, phone FROM customer")
                .forEach(row -> System.out.println(row.get("ID") + " " + row.get("NAME") + " " + row.get("PHONE")));
        for (String phone : phones) {
            // Math.max keeps short phones whole: '13800001111' gives '1111', while '12' stays
            // '12'.
            String lastFour = phone.substring(Math.max(0, phone.length() - 4));
            print("phone = '" + phone + "'", mapper.selectList(new QueryWrapper<Customer>().eq("phone", phone)));
            print("phone LIKE '%" + lastFour + "%'", mapper.selectByPhoneLike(lastFour));
        }
        // The IN query runs only when at least one argument was given.
        if (!phones.isEmpty()) {
            print("phone IN " + phones, mapper.selectList(new QueryWrapper<Customer>().in("phone", phones)));
        }
    }

    private static void print(String condition, List<Customer> customers) {
        System.out.println("== " + condition + ":");
        customers.forEach(c -> System.out.println(c.getId() + " " + c.getName() + " " + c.getPhone()));
    }
}
