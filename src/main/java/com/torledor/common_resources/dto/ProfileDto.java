/*
 * Carries a user's profile as eleven String fields with plain getters and setters: identity and
 * display data, contact details, the wallet id and three binding flags. Nothing is validated or
 * defaulted, so each field is null until set. Gender and the flags stay as the text codes the
 * class note lists.
 */
package com.torledor.common_resources.dto;

/**
 * 个人资料：id、头像、昵称、账号、性别gender（"1"男"2"女）、地区、手机号、钱包id，
 * isBindPhone/isBindWx/isSetPwd为"0"/"1"
 */
public class ProfileDto {

    private String id;
    private String avatar;
    private String nickname;
    private String account;
    /**
     * This is a string code, not an enum: "1" and "2" are the only listed values, and null or any
     * other text matches neither.
     */
    private String gender;
    private String address;
    private String phone;
    /**
     * This flag, isBindWx and isSetPwd are "0"/"1" strings rather than booleans, so a test must
     * compare the text. A null flag equals neither value.
     */
    private String isBindPhone;
    private String isBindWx;
    private String walletId;
    private String isSetPwd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(String isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public String getIsBindWx() {
        return isBindWx;
    }

    public void setIsBindWx(String isBindWx) {
        this.isBindWx = isBindWx;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getIsSetPwd() {
        return isSetPwd;
    }

    public void setIsSetPwd(String isSetPwd) {
        this.isSetPwd = isSetPwd;
    }
}
