package com.ralratra.client.entities.json;

import com.ralratra.client.entities.Gift;

import java.util.ArrayList;

/**
 * 我的礼品列表
 */
public class GiftResp extends BaseResp
{
    private ArrayList<Gift> data;

    public ArrayList<Gift> getData()
    {
        return data;
    }

    public void setData(ArrayList<Gift> data)
    {
        this.data = data;
    }
}
