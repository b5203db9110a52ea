package com.ralratra.client.entities.json;

import com.ralratra.client.entities.Member;

import java.util.ArrayList;

/**
 * 会员特权列表
 */
public class MemberResp extends BaseResp
{
    private ArrayList<Member> data;

    public ArrayList<Member> getData()
    {
        return data;
    }

    public void setData(ArrayList<Member> data)
    {
        this.data = data;
    }
}
