package com.ralratra.client.entities.json;

import com.ralratra.client.entities.RiskDataRecord;

/**
 * Response whose payload is a single RiskDataRecord held in data.
 */
public class InitDataResp extends BaseResp
{
    private RiskDataRecord data;
    
    public RiskDataRecord getData()
    {
        return data;
    }
    
    public void setData(RiskDataRecord data)
    {
        this.data = data;
    }

}
