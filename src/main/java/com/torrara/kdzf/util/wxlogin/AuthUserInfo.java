/*
 * Plain Serializable holder for a WeChat user profile with public fields only; privilege is an
 * untyped list, so its elements carry no declared type.
 */
package com.torrara.kdzf.util.wxlogin;

import java.io.Serializable;
import java.util.List;

/**
 * Description：<获取用户个人信息（UnionID机制） 的参数Bean>
 */
public class AuthUserInfo implements Serializable {

    public String openid;//	用户的唯一标识
    public String nickname;//	用户昵称
    public int sex; //	用户的性别
    public String language; //	用户个人资料填写的语言
    public String city; //	用户所在城市
    public String province; //	用户所在省份
    public String country; //	用户所在国家
    public String headimgurl; //	用户头像
    public List<?> privilege; //  用户特权信息

    public String unionid; // 用户unionid

}
