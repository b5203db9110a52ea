/*
 * Response extending BaseResp whose payload is a single AccountCheckData held in data, read and
 * written through plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.AccountCheckData;

public class AccountCheckResp extends BaseResp
{
    private AccountCheckData data;
    
    public void setData(AccountCheckData data)
    {
        this.data = data;
    }
    
    public AccountCheckData getData()
    {
        return data;
    }
}
