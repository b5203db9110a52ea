/*
 * Response extending BaseResp whose payload is a single UserIDCheckData held in data, set and read
 * through plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.UserIDCheckData;

public class UserIDCheckResp extends BaseResp
{
    private UserIDCheckData data;
    
    public void setData(UserIDCheckData data)
    {
        this.data = data;
    }
    
    public UserIDCheckData getData()
    {
        return data;
    }
}
