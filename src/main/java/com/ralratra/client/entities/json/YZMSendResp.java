/*
 * Response extending BaseResp whose payload is a single YZMSendData held in data, with plain
 * accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.YZMSendData;

public class YZMSendResp extends BaseResp
{
    private YZMSendData data;
    
    public void setData(YZMSendData data)
    {
        this.data = data;
    }
    
    public YZMSendData getData()
    {
        return data;
    }
}
