/*
 * Response extending BaseResp whose payload is a single AccountInfo kept in data, with plain
 * accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.AccountInfo;

public class AccountInfoResp extends BaseResp
{
    private AccountInfo data;

    public AccountInfo getData()
    {
        return data;
    }

    public void setData(AccountInfo data)
    {
        this.data = data;
    }
    
    
}
