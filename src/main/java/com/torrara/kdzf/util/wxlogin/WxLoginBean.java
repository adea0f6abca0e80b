/*
 * Plain Serializable holder for the WeChat authorisation result: the tokens, their lifetime in
 * expires_in, and the user identifiers.
 */
package com.torrara.kdzf.util.wxlogin;

import java.io.Serializable;

/**
 * Description：<微信登录授权的Bean>
 */
public class WxLoginBean implements Serializable {


    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
