/*
 * Event posted about a group chat change. It has no setters, so its type and name are fixed when
 * it is built.
 */
package com.torledor.common_resources.eventDto;

/**
 * 群聊操作事件（EventBus）：oprationType "1"修改了群设置（改群名称时oprationName为新名称），"2"退出或解散了群聊
 */
public class GroupOprationEvent {

    private String oprationType;
    private String oprationName;

    /**
     * Leaves oprationName null, for events such as leaving the group that carry no name.
     */
    public GroupOprationEvent(String oprationType) {
        this.oprationType = oprationType;
    }

    public GroupOprationEvent(String oprationType, String oprationName) {
        this.oprationType = oprationType;
        this.oprationName = oprationName;
    }

    public String getOprationType() {
        return oprationType;
    }

    public String getOprationName() {
        return oprationName;
    }
}
