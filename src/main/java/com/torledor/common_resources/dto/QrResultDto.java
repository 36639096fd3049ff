/*
 * Holds the id and type read from a QR code's JSON. Both stay Strings, so the type is matched as
 * the text "1" or "2".
 */
package com.torledor.common_resources.dto;

/**
 * 二维码内容（JSON）：id和type，type "1"个人、"2"群聊
 */
public class QrResultDto {

    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
