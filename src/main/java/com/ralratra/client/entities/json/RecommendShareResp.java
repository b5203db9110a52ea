/*
 * Response extending BaseResp whose payload is a single RecommendShare held in data, set and read
 * through plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.RecommendShare;

public class RecommendShareResp extends BaseResp
{
    private RecommendShare data;
    
    public RecommendShare getData()
    {
        return data;
    }
    
    public void setData(RecommendShare data)
    {
        this.data = data;
    }
}
