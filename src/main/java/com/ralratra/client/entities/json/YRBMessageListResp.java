/*
 * Response extending BaseResp whose payload is a list of YRBMessage entries held in data, with
 * plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.YRBMessage;

import java.util.List;

public class YRBMessageListResp extends BaseResp
{
    private List<YRBMessage> data;

    public List<YRBMessage> getData()
    {
        return data;
    }

    public void setData(List<YRBMessage> data)
    {
        this.data = data;
    }

}
