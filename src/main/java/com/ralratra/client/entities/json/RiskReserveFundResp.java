package com.ralratra.client.entities.json;

import com.ralratra.client.entities.InitDataRecord;

/**
 * Response whose payload is a single InitDataRecord held in data.
 */
public class RiskReserveFundResp extends BaseResp
{
    private InitDataRecord data;

    public InitDataRecord getData()
    {
        return data;
    }

    public void setData(InitDataRecord data)
    {
        this.data = data;
    }
}
