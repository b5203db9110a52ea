package com.ralratra.client.entities.json;

import com.ralratra.client.entities.LoginData;

/**
 * 注册返回（与登录返回相同的用户信息）
 */
public class RegisterResp extends BaseResp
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
