/*
 * Binds the settings under the mybatis.encrypt prefix into one mutable bean, with accessors
 * generated by Lombok, which EncryptRule reads once for its key, type and table map; the other
 * fields hold SQL fragments to skip and the flag for escaping like wildcards.
 */
package com.lanvenia.encrypt.config;

import com.lanvenia.encrypt.entity.TableRule;
import com.lanvenia.encrypt.enums.EncryptType;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.NestedConfigurationProperty;

@Data
@ConfigurationProperties(prefix = EncryptProperties.ENCRYPT_CONFIG_PREFIX)
public class EncryptProperties {

    public static final String ENCRYPT_CONFIG_PREFIX = "mybatis.encrypt";

    /**
     * 忽略加密和解密的 sql 片段
     */
    private String[] ignoreEncryptSqlKeyWords = new String[] {"sys_operation_log", "alter table"};

    /**
     * 是否使用like模糊查询且含通配符需要添加转义字符（默认false）
     */
    private Boolean isLikeExpressionEscape = Boolean.FALSE;

    /**
     * 加解密密钥
     */
    private String encryptKey;

    /**
     * 加解密方式
     */
    @NestedConfigurationProperty
    private EncryptType encryptType;

    /**
     * 支持加解密的表清单
     */
    @NestedConfigurationProperty
    private Map<String, TableRule> tables = new LinkedHashMap<>();

}
