/*
 * Response extending BaseResp whose payload is a single ApplyDetail held in data, with plain
 * accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.ApplyDetail;

public class ApplyDetailResp extends BaseResp
{
    private ApplyDetail data;

    public ApplyDetail getData()
    {
        return data;
    }

    public void setData(ApplyDetail data)
    {
        this.data = data;
    }
}
