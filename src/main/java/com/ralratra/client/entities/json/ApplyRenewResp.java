/*
 * Response extending BaseResp whose payload is a list of ChooseItem entries held in data, with
 * plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.ChooseItem;

import java.util.List;

public class ApplyRenewResp extends BaseResp
{
    private List<ChooseItem> data;
    
    public List<ChooseItem> getData()
    {
        return data;
    }

    public void setData(List<ChooseItem> data)
    {
        this.data = data;
    }
}
