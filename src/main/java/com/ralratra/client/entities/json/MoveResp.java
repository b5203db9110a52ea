/*
 * Response extending BaseResp whose payload is an ArrayList of Move entries held in data, with
 * plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.Move;

import java.util.ArrayList;

public class MoveResp extends BaseResp
{
    private ArrayList<Move> data;

    public ArrayList<Move> getData()
    {
        return data;
    }

    public void setData(ArrayList<Move> data)
    {
        this.data = data;
    }
}
