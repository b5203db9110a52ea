/*
 * Response extending BaseResp whose payload is a list of WithdrawBankInfo entries held in data,
 * set and read through plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.WithdrawBankInfo;

import java.util.List;

public class WithdrawCardListResp extends BaseResp
{
    private List<WithdrawBankInfo> data;

    public List<WithdrawBankInfo> getData()
    {
        return data;
    }

    public void setData(List<WithdrawBankInfo> data)
    {
        this.data = data;
    }
}
