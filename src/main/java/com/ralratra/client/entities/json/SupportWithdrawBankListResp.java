package com.ralratra.client.entities.json;

import com.ralratra.client.entities.WithdrawBankInfo;

import java.util.ArrayList;

/**
 * 支持提现的银行
 */
public class SupportWithdrawBankListResp extends BaseResp
{
    private ArrayList<WithdrawBankInfo> data;

    public ArrayList<WithdrawBankInfo> getData()
    {
        return data;
    }

    public void setData(ArrayList<WithdrawBankInfo> data)
    {
        this.data = data;
    }
}
