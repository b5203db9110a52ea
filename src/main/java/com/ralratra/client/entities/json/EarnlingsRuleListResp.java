/*
 * Response extending BaseResp that holds an ArrayList of EarningsRule in data, and both accessors
 * use the concrete ArrayList type rather than List.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.EarningsRule;

import java.util.ArrayList;

public class EarnlingsRuleListResp extends BaseResp
{
    private ArrayList<EarningsRule> data;

    public ArrayList<EarningsRule> getData()
    {
        return data;
    }

    public void setData(ArrayList<EarningsRule> data)
    {
        this.data = data;
    }
}
