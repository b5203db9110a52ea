/*
 * Response extending BaseResp carrying one Coupons object in data, read through plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.Coupons;

public class CouponsAddResp extends BaseResp
{
    private Coupons data;

    public Coupons getData()
    {
        return data;
    }

    public void setData(Coupons data)
    {
        this.data = data;
    }

    
}
