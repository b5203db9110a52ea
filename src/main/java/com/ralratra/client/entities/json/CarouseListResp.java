/*
 * Response extending BaseResp whose payload is a list of CarouseListInfo entries held in data,
 * with plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.CarouseListInfo;

import java.util.List;

public class CarouseListResp extends BaseResp
{
    private List<CarouseListInfo> data;

    public List<CarouseListInfo> getData()
    {
        return data;
    }

    public void setData(List<CarouseListInfo> data)
    {
        this.data = data;
    }
    
}
