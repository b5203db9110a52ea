/*
 * Response extending BaseResp carrying one Luck object in data, with plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.Luck;

public class LuckResp extends BaseResp
{
    private Luck data;

    public Luck getData()
    {
        return data;
    }

    public void setData(Luck data)
    {
        this.data = data;
    }
    
    
}
