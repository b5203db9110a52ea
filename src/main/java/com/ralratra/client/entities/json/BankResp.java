/*
 * Response extending BaseResp carrying one BankList in data, set and read through plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.BankList;

public class BankResp extends BaseResp
{
    private BankList data;

    public BankList getData()
    {
        return data;
    }

    public void setData(BankList data)
    {
        this.data = data;
    }
}
