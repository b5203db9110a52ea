/*
 * Response extending BaseResp carrying one PayData in data, with plain accessors too.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.PayData;

public class PayResp extends BaseResp
{
    private PayData data;

    public PayData getData()
    {
        return data;
    }

    public void setData(PayData data)
    {
        this.data = data;
    }
}
