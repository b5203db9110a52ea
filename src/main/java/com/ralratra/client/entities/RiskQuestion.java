/*
 * Pairs one question text with its list of answer strings; the list reference is stored and
 * returned as is.
 */
package com.ralratra.client.entities;

import java.util.List;

public class RiskQuestion
{
	
	private List<String> mAnswer;
	
	private String mQuestion;
	
	public void setmAnswer(List<String> mAnswer)
	{
		this.mAnswer = mAnswer;
	}
	
	public List<String> getmAnswer()
	{
		return mAnswer;
	}
	
	public void setmQuestion(String mQuestion)
	{
		this.mQuestion = mQuestion;
	}
	
	public String getmQuestion()
	{
		return mQuestion;
	}
}
