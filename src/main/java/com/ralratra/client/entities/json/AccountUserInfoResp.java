/*
 * Response extending BaseResp whose payload is a single AccountUserInfo held in data, with plain
 * accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.AccountUserInfo;

public class AccountUserInfoResp extends BaseResp
{
    private AccountUserInfo data;

    public AccountUserInfo getData()
    {
        return data;
    }

    public void setData(AccountUserInfo data)
    {
        this.data = data;
    }

}
