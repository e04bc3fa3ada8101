/*
 * Boots the example Spring application and registers the mapper interfaces in this package, so
 * CustomerMapper can be injected into CustomerRunner.
 */
package com.lanvenia.encrypt.example;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
@MapperScan("com.lanvenia.encrypt.example")
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
