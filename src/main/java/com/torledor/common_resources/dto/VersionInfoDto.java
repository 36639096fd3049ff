/*
 * Carries the newest version's number, force flag, update text and download URL as four Strings
 * with plain getters and setters.
 */
package com.torledor.common_resources.dto;

/**
 * 最新版本：版本号version、isForce "1"强制更新、更新内容content及下载地址url
 */
public class VersionInfoDto {

    private String version;
    /**
     * A text flag: per the class note only "1" means a forced update, so null and "0" both fall
     * outside that code.
     */
    private String isForce;
    private String content;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIsForce() {
        return isForce;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
