/*
 * Response extending BaseResp carrying one YrbInfo in data, set and read through plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.YrbInfo;

public class YrbInfoResp extends BaseResp
{
    private YrbInfo data;

    public YrbInfo getData()
    {
        return data;
    }

    public void setData(YrbInfo data)
    {
        this.data = data;
    }
    
}
