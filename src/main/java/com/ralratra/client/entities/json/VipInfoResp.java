/*
 * Response extending BaseResp carrying one VipInfo in data, set and read through plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.VipInfo;

public class VipInfoResp extends BaseResp
{
    private VipInfo data;

    public VipInfo getData()
    {
        return data;
    }

    public void setData(VipInfo data)
    {
        this.data = data;
    }
    
}
