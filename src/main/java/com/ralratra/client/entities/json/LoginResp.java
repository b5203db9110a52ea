package com.ralratra.client.entities.json;

import com.ralratra.client.entities.LoginData;

/**
 * 登录返回
 */
public class LoginResp extends BaseResp
{
    private LoginData data;

    public LoginData getData()
    {
        return data;
    }

    public void setData(LoginData data)
    {
        this.data = data;
    }
}
