package com.ralratra.client.entities.json;

import com.ralratra.client.entities.RiskReserveFund;

/**
 * Response whose payload is a single RiskReserveFund held in data.
 */
public class RiskReserveFundResp extends BaseResp
{
    private RiskReserveFund data;

    public RiskReserveFund getData()
    {
        return data;
    }

    public void setData(RiskReserveFund data)
    {
        this.data = data;
    }
}
