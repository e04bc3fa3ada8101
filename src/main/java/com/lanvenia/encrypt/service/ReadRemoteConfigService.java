package com.lanvenia.encrypt.service;

import com.lanvenia.encrypt.entity.TableRule;

import java.util.Map;

import org.springframework.core.env.Environment;

/**
 * 读取远端配置中的表加解密规则，由使用方实现并注册为 Bean
 */
public interface ReadRemoteConfigService {

    /**
     * 读取表加解密规则
     *
     * @param env Environment
     * @return Key 表名，Value 表加解密规则
     */
    Map<String, TableRule> getCfg(Environment env);

}
