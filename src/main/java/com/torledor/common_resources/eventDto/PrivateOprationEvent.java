/*
 * Event about a one-to-one chat change; both values are set in the only constructor and read back
 * through getters, with no setters.
 */
package com.torledor.common_resources.eventDto;

/**
 * 单聊操作事件（EventBus）：oprationType "1"修改了好友备注（oprationName为新的显示名称）
 */
public class PrivateOprationEvent {

    private String oprationType;
    private String oprationName;

    public PrivateOprationEvent(String oprationType, String oprationName) {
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
