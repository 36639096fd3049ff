/*
 * Immutable pair of a profession code and its name: both are set once in the constructor, and
 * there are no setters.
 */
package com.torledor.common_resources.dto;

/**
 * 实名认证的职业选项：职业代码code和名称name
 */
public class ProfessionDto {

    private String code;
    private String name;

    public ProfessionDto(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
