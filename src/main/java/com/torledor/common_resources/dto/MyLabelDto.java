/*
 * Summary bean for one label with no logic. The member count and the member names are each held as
 * single text values, not as a number and a list.
 */
package com.torledor.common_resources.dto;

/**
 * 我的标签：标签id、名称、成员数labelCount及成员名称names
 */
public class MyLabelDto {

    private String id;
    private String name;
    private String labelCount;
    /**
     * names is one String, not a list, and this class does not define how it would be split.
     */
    private String names;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(String labelCount) {
        this.labelCount = labelCount;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }
}
