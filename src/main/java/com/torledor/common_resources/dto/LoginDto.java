/*
 * Holds the signed-in user's identity together with both the API token and the IM token in one
 * object. There is no logic, and fields stay null until they are set.
 */
package com.torledor.common_resources.dto;

/**
 * 登录返回的用户信息。Saved to Hawk as fastjson JSON and read back by HawkUtils.getLoginDto, so it
 * keeps a no-arg constructor with getters and setters.
 */
public class LoginDto {

    /**
     * 用户ID，也是融云的用户ID
     */
    private String id;
    private String nickname;
    private String avatar;
    /**
     * account is kept apart from id, and only id is shared with the IM user id.
     */
    private String account;
    /**
     * 接口token
     */
    private String token;
    /**
     * 融云token
     */
    private String ryToken;
    /**
     * 是否绑定手机号 "1"已绑定
     */
    private String isBindPhone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRyToken() {
        return ryToken;
    }

    public void setRyToken(String ryToken) {
        this.ryToken = ryToken;
    }

    /**
     * This returns the raw text. Only "1" is documented as bound, so compare with "1" rather than
     * testing for non-null.
     */
    public String getIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(String isBindPhone) {
        this.isBindPhone = isBindPhone;
    }
}
