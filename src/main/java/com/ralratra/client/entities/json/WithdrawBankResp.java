/*
 * Response extending BaseResp whose payload is a single WithdrawBankInfo held in data, set and
 * read through plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.WithdrawBankInfo;

public class WithdrawBankResp extends BaseResp
{
    private WithdrawBankInfo data;

    public WithdrawBankInfo getData()
    {
        return data;
    }

    public void setData(WithdrawBankInfo data)
    {
        this.data = data;
    }

}
