package com.lanvenia.encrypt.interceptor;

import static com.lanvenia.encrypt.constant.EncryptConstant.MAPPED_STATEMENT_KEY;
import static com.lanvenia.encrypt.constant.EncryptConstant.PARAMETER_MAPPINGS_KEY;
import static com.lanvenia.encrypt.constant.EncryptConstant.PARAMETER_OBJECT_KEY;
import static com.lanvenia.encrypt.constant.EncryptConstant.SQL_KEY;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.PluginUtils;
import com.lanvenia.encrypt.config.EncryptProperties;
import com.lanvenia.encrypt.handler.EncryptPreParameterRewriter;

import java.sql.Connection;
import java.util.Arrays;
import java.util.List;

import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;

/**
 * 加密拦截器：新增和更新语句的参数在执行前加密
 */
@Intercepts({@Signature(type = StatementHandler.class, method = "prepare", args = {Connection.class, Integer.class})})
public class EncryptSaveInterceptor implements Interceptor {

    private final EncryptProperties properties;

    private final EncryptPreParameterRewriter rewriter;

    /**
     * 本拦截器处理的 sql 类型
     */
    private final List<SqlCommandType> sqlTypes;

    public EncryptSaveInterceptor(EncryptProperties properties) {
        this(properties, SqlCommandType.INSERT, SqlCommandType.UPDATE);
    }

    protected EncryptSaveInterceptor(EncryptProperties properties, SqlCommandType... sqlTypes) {
        this.properties = properties;
        this.rewriter = new EncryptPreParameterRewriter(properties);
        this.sqlTypes = Arrays.asList(sqlTypes);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object intercept(Invocation invocation) throws Throwable {
        MetaObject metaObject = SystemMetaObject.forObject(PluginUtils.realTarget(invocation.getTarget()));
        SqlCommandType sqlType = ((MappedStatement) metaObject.getValue(MAPPED_STATEMENT_KEY)).getSqlCommandType();
        String sql = (String) metaObject.getValue(SQL_KEY);
        if (sqlTypes.contains(sqlType) && !StrUtil.containsAnyIgnoreCase(sql, properties.getIgnoreEncryptSqlKeyWords())) {
            rewriter.rewrite(sql, sqlType, (List<ParameterMapping>) metaObject.getValue(PARAMETER_MAPPINGS_KEY),
                    metaObject.getValue(PARAMETER_OBJECT_KEY));
        }
        return invocation.proceed();
    }
}
