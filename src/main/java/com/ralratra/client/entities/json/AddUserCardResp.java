/*
 * Response extending BaseResp carrying one UserCard in data, set and read through plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.UserCard;

public class AddUserCardResp extends BaseResp
{
    private UserCard data;

    public UserCard getData()
    {
        return data;
    }

    public void setData(UserCard data)
    {
        this.data = data;
    }

}
