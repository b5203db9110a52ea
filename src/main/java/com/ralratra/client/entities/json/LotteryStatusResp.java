/*
 * Response extending BaseResp whose payload is a single LotteryInfo held in data, with plain
 * accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.LotteryInfo;

public class LotteryStatusResp extends BaseResp
{
    private LotteryInfo data;

    public LotteryInfo getData()
    {
        return data;
    }

    public void setData(LotteryInfo data)
    {
        this.data = data;
    }
}
