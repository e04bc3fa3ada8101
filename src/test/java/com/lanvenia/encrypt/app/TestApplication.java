package com.lanvenia.encrypt.app;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 测试宿主应用：H2 + MyBatis-Plus，加载本 starter
 */
@SpringBootApplication
@MapperScan("com.lanvenia.encrypt.app")
public class TestApplication {
}
