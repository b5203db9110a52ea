/*
 * Response extending BaseResp carrying one Lotteries object in data, with plain accessors too.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.Lotteries;

public class LotteryRecordResp extends BaseResp
{
    private Lotteries data;

    public Lotteries getData()
    {
        return data;
    }

    public void setData(Lotteries data)
    {
        this.data = data;
    }
}
