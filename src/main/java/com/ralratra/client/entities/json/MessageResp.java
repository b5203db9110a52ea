package com.ralratra.client.entities.json;

import com.ralratra.client.entities.Message;

import java.util.ArrayList;

/**
 * 消息列表
 */
public class MessageResp extends BaseResp
{
    private ArrayList<Message> data;

    public ArrayList<Message> getData()
    {
        return data;
    }

    public void setData(ArrayList<Message> data)
    {
        this.data = data;
    }
}
