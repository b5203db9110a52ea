package com.ralratra.client.entities.json;

import com.ralratra.client.entities.Bank;

import java.util.ArrayList;

/**
 * 支持的银行及限额
 */
public class SupportBankResp extends BaseResp
{
    private ArrayList<Bank> data;

    public ArrayList<Bank> getData()
    {
        return data;
    }

    public void setData(ArrayList<Bank> data)
    {
        this.data = data;
    }
}
