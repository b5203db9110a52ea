/*
 * Response extending BaseResp carrying one GiftBag in data, set and read through plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.GiftBag;

public class GiftBagResp extends BaseResp
{
    private GiftBag data;

    public void setData(GiftBag data)
    {
        this.data = data;
    }

    public GiftBag getData()
    {
        return data;
    }
}
