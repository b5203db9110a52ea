package com.ralratra.client.entities.json;

import com.ralratra.client.entities.SubData;

/**
 * 购买前校验返回
 */
public class SubVerifyResp extends BaseResp
{
    private SubData data;

    public SubData getData()
    {
        return data;
    }

    public void setData(SubData data)
    {
        this.data = data;
    }
}
