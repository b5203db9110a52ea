/*
 * Response extending BaseResp whose payload is a single UserCardList held in data, with plain
 * accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.UserCardList;

public class UserCardListResp extends BaseResp
{
    private UserCardList data;

    public UserCardList getData()
    {
        return data;
    }

    public void setData(UserCardList data)
    {
        this.data = data;
    }

}
