/*
 * Response extending BaseResp whose payload is a list of Coupons entries held in data, with plain
 * accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.Coupons;

import java.util.List;

public class CouponsResp extends BaseResp
{
    private List<Coupons> data;

    public List<Coupons> getData()
    {
        return data;
    }

    public void setData(List<Coupons> data)
    {
        this.data = data;
    }
    
}
