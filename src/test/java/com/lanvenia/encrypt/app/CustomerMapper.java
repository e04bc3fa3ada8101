/*
 * Test mapper adding hand-written SQL beside BaseMapper: a LIKE with CONCAT around the
 * placeholder, an equality taking a bare String, and an insert whose comment holds an ignore
 * keyword.
 */
package com.lanvenia.encrypt.app;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface CustomerMapper extends BaseMapper<Customer> {

    @Select("SELECT * FROM customer WHERE phone LIKE CONCAT('%', #{phone}, '%')")
    List<Customer> selectByPhoneLike(@Param("phone") String phone);

    /**
     * A single unnamed String parameter takes the interceptor branch that binds the rewritten
     * value as an additional parameter.
     */
    @Select("SELECT * FROM customer WHERE phone = #{phone}")
    List<Customer> selectByPhone(String phone);

    /**
     * 含默认忽略关键字 sys_operation_log，参数不加密
     */
    @Insert("INSERT INTO customer (name, phone) VALUES (#{name}, #{phone}) /* sys_operation_log */")
    int insertPlain(@Param("name") String name, @Param("phone") String phone);

}
