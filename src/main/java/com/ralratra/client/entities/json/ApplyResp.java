/*
 * Response extending BaseResp carrying one CanApply in data, set and read through plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.CanApply;

public class ApplyResp extends BaseResp
{
    private CanApply data;

    public CanApply getData()
    {
        return data;
    }

    public void setData(CanApply data)
    {
        this.data = data;
    }
}
