/*
 * Reuses EncryptSaveInterceptor's prepare-time parameter handling, limited to SELECT and DELETE
 * statements. Condition parameters therefore go through the same rewriter and ignore-keyword check
 * as inserts and updates.
 */
package com.lanvenia.encrypt.interceptor;

import com.lanvenia.encrypt.config.EncryptProperties;

import java.sql.Connection;

import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Signature;

/**
 * 加密拦截器：查询和删除语句的条件参数在执行前加密，处理方式同 EncryptSaveInterceptor
 */
@Intercepts({@Signature(type = StatementHandler.class, method = "prepare", args = {Connection.class, Integer.class})})
public class EncryptQueryInterceptor extends EncryptSaveInterceptor {

    public EncryptQueryInterceptor(EncryptProperties properties) {
        super(properties, SqlCommandType.SELECT, SqlCommandType.DELETE);
    }
}
