/*
 * Response extending BaseResp whose payload is a single WithDrawCashBankList held in data, set and
 * read through plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.WithDrawCashBankList;

public class WithDrawCashBankResp extends BaseResp
{    
    private WithDrawCashBankList data;
    
    public WithDrawCashBankList getData()
    {
        return data;
    }
    
    public void setData(WithDrawCashBankList data)
    {
        this.data = data;
    }
}
