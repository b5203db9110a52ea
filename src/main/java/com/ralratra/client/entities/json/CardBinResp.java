/*
 * Response extending BaseResp carrying one CardBin in data, set and read through plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.CardBin;

public class CardBinResp extends BaseResp
{
    private CardBin data;
    
    public void setData(CardBin data)
    {
        this.data = data;
    }
    
    public CardBin getData()
    {
        return data;
    }
}
