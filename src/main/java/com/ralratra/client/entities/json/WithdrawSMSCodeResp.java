/*
 * Response extending BaseResp whose payload is a single WithdrawSMSData held in data, with plain
 * accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.WithdrawSMSData;

public class WithdrawSMSCodeResp extends BaseResp
{
    private WithdrawSMSData data;

    public WithdrawSMSData getData()
    {
        return data;
    }

    public void setData(WithdrawSMSData data)
    {
        this.data = data;
    }
}
