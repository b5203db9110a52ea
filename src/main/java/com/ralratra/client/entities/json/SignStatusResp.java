/*
 * Response extending BaseResp whose payload is a single SignStatus held in data, with plain
 * accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.SignStatus;

public class SignStatusResp extends BaseResp
{
    private SignStatus data;

    public SignStatus getData()
    {
        return data;
    }

    public void setData(SignStatus data)
    {
        this.data = data;
    }
    
}
