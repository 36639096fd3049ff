/*
 * Two Strings with plain getters and setters and no checks: the token used for uploading, and the
 * domain that is joined with a key to address the stored file.
 */
package com.torledor.common_resources.dto;

/**
 * 七牛上传凭证token及文件访问域名domain（domain + key 即文件地址）
 */
public class QiniuDto {

    private String domain;
    private String token;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
