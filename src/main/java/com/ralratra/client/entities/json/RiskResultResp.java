/*
 * Response extending BaseResp whose payload is a single RiskResult held in data, with plain
 * accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.RiskResult;

public class RiskResultResp extends BaseResp
{
    private RiskResult data;
    
    public void setData(RiskResult riskResult)
    {
        this.data = riskResult;
    }
    
    public RiskResult getData()
    {
        return data;
    }
}
