package com.ralratra.client.entities.json;

import com.ralratra.client.entities.SignInfo;

/**
 * 签到天数
 */
public class UserSignDaysResp extends BaseResp
{
    private SignInfo data;

    public SignInfo getData()
    {
        return data;
    }

    public void setData(SignInfo data)
    {
        this.data = data;
    }
}
