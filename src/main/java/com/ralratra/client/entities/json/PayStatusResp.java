/*
 * Response extending BaseResp carrying one PayStatus in data, set and read through plain
 * accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.PayStatus;

public class PayStatusResp extends BaseResp
{
    private PayStatus data;

    public PayStatus getData()
    {
        return data;
    }

    public void setData(PayStatus data)
    {
        this.data = data;
    }
}
