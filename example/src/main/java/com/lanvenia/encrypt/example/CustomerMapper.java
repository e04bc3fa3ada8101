/*
 * Mapper for the customer table, adding one hand-written query to the BaseMapper operations.
 */
package com.lanvenia.encrypt.example;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface CustomerMapper extends BaseMapper<Customer> {

    /**
     * Substring search that wraps the bound value in % on both sides.
     */
    @Select("SELECT * FROM customer WHERE phone LIKE CONCAT('%', #{phone}, '%')")
    List<Customer> selectByPhoneLike(@Param("phone") String phone);

}
