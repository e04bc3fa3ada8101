package com.lanvenia.encrypt.config;

import cn.hutool.extra.spring.SpringUtil;

import com.lanvenia.encrypt.helper.DecryptToolKit;
import com.lanvenia.encrypt.helper.RemoteConfigToolKit;
import com.lanvenia.encrypt.interceptor.DecryptQueryInterceptor;
import com.lanvenia.encrypt.interceptor.EncryptQueryInterceptor;
import com.lanvenia.encrypt.interceptor.EncryptSaveInterceptor;
import com.lanvenia.encrypt.service.ReadRemoteConfigService;
import com.lanvenia.encrypt.service.TransTableService;
import com.lanvenia.encrypt.service.impl.TransTableZenWithBuddhaImpl;

import java.util.List;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.DependsOn;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Lazy;

/**
 * Registers hutool's SpringUtil so static bean lookups through it work once the context has
 * started.
 */
@Import(value = {
        SpringUtil.class
})
@EnableConfigurationProperties(
        EncryptProperties.class
)
public class EncryptAutoConfigure {

    /**
     * 加密拦截器，拦截新增和更新操作
     * @return EncryptSaveInterceptor
     */
    @Bean
    public EncryptSaveInterceptor encryptSaveInterceptor(EncryptProperties encryptProperties) {
        return new EncryptSaveInterceptor(encryptProperties);
    }

    /**
     * 加密拦截器，拦截查询操作
     * @return EncryptQueryInterceptor
     */
    @Bean
    public EncryptQueryInterceptor encryptQueryInterceptor(EncryptProperties encryptProperties) {
        return new EncryptQueryInterceptor(encryptProperties);
    }

    /**
     * 解密拦截器
     * @return DecryptQueryInterceptor
     */
    @Bean
    public DecryptQueryInterceptor decryptQueryInterceptor() {
        return new DecryptQueryInterceptor();
    }

    /**
     * 自定义translate类型的加密实现方式
     */
    @Bean
    @ConditionalOnMissingBean
    public TransTableService defaultTransTable() {
        return new TransTableZenWithBuddhaImpl();
    }

    /**
     * 注册读取远端配置的工具类
     * @param list              读取远端配置的实现类集合
     */
    @Bean
    public RemoteConfigToolKit remoteConfigToolKit(List<ReadRemoteConfigService> list) {
        return new RemoteConfigToolKit(list);
    }

    // DependsOn makes this bean wait for a bean named exactly "sqlSessionFactory". If that bean
    // has another name or is absent, context startup fails.
    // Lazy: built at the first query, once the mapper beans have registered their TableInfo.
    @Bean
    @Lazy
    @DependsOn("sqlSessionFactory")
    public DecryptToolKit decryptToolKit() {
        return new DecryptToolKit();
    }
}
