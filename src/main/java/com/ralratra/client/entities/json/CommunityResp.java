package com.ralratra.client.entities.json;

import com.ralratra.client.entities.CommunityData;

/**
 * 社区数据
 */
public class CommunityResp extends BaseResp
{
    private CommunityData data;

    public CommunityData getData()
    {
        return data;
    }

    public void setData(CommunityData data)
    {
        this.data = data;
    }
}
