/*
 * Response extending BaseResp carrying one Items object in data, with plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.Items;

public class LotteryListResp extends BaseResp
{
    private Items data;

    public Items getData()
    {
        return data;
    }

    public void setData(Items data)
    {
        this.data = data;
    }
}
