package com.ralratra.client.entities.json;

import com.ralratra.client.entities.InitData;

/**
 * Response whose payload is a single InitData held in data.
 */
public class InitDataResp extends BaseResp
{
    private InitData data;
    
    public InitData getData()
    {
        return data;
    }
    
    public void setData(InitData data)
    {
        this.data = data;
    }

}
